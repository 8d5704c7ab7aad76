/*
 * Shows a home screen with a banner carousel and a two-column grid of goods, and opens web pages
 * in AgentWebViewActivity when an item, the search fields or the "more" link is tapped.
 * lazyLoadData creates the HomeModel, requests the banners and then requests page 1 of the goods.
 * Their callbacks use the views and the adapter set up in initViews. Refresh resets the inherited
 * page counter to 1 and load-more raises it; both go through getData, which replaces or appends
 * the adapter data and steps the counter back when a later page fails. Banner autoplay follows the
 * fragment's pause and resume.
 */
package com.jx.vsgo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMVPFragment;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.home.RespAHomeListEntity;
import com.jx.vsgo.entity.resp.home.RespBannerListEntity;
import com.jx.vsgo.manage.model.HomeModel;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.utils.GlideUtils;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

public class HomeFragment extends BaseMVPFragment implements View.OnClickListener {

    private RecyclerView mRcyItem;
    private MZBannerView mBanner;
    /**
     * Shared by every navigation path in this fragment; each tap builds a new Intent and
     * overwrites it.
     */
    private Intent mIntent;
    private TextView tvSearch, etSearch, tvType;
    private HomeModel homeModel;
    private BaseRcyAdapter baseRcyAdapter;
    private LinearLayout ln_banner;
    private TextView tv_more;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void lazyLoadData() {
        homeModel = new HomeModel();
        //数据加载
        homeModel.appBannerList("1", new ResultCallBack<RespBannerListEntity>() {
            @Override
            public void onSuccess(RespBannerListEntity respBannerListEntity) {
                // The cast assumes the response holds its banners in an ArrayList.
                ArrayList<RespBannerListEntity.DataEntity> data = (ArrayList<RespBannerListEntity.DataEntity>) respBannerListEntity.getData();
                // A null or empty banner list hides the whole banner container, so no blank
                // carousel is left on screen.
                if (data == null || data.size() == 0) {
                    ln_banner.setVisibility(View.GONE);
                } else {
                    ln_banner.setVisibility(View.VISIBLE);
                    // The creator is asked for holders as pages are built, and each call returns a
                    // fresh BannerViewHolder.
                    mBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                ln_banner.setVisibility(View.GONE);
            }
        });
        // The goods request is sent without waiting for the banner result, so both requests are in
        // flight together and either may return first.
        getData(1);
    }

    @Override
    public void initViews(View rootView) {
        mRcyItem = rootView.findViewById(R.id.rcy_item);
        mBanner = rootView.findViewById(R.id.banner);
        tvSearch = rootView.findViewById(R.id.tv_search);
        etSearch = rootView.findViewById(R.id.et_search);
        tvType = rootView.findViewById(R.id.tv_type);
        ln_banner = rootView.findViewById(R.id.ln_banner);
        tv_more = rootView.findViewById(R.id.tv_more);
        initRecyclerView();
        tvSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(page);
    }

    /**
     * The counter is raised before the request. If that page fails, getData's error path steps it
     * back, so a failed page 3 leaves the counter at 2 and the next load-more asks for page 3
     * again.
     */
    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(page);
    }


    private void initRecyclerView() {
        // Vertical scrolling is turned off here, and nested scrolling is turned off below, so the
        // grid does not scroll by itself and leaves scrolling to its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，返回false，该recyclerView不会上下滚动
                return false;
            }
        };
        mRcyItem.setLayoutManager(gridLayoutManager);
        mRcyItem.setHasFixedSize(true);//固定大小
        mRcyItem.setNestedScrollingEnabled(false);
        // The adapter starts with no data and is filled only by getData.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_home_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast requires every item in the adapter to be a RecordsEntity, which holds
                // as long as only getData supplies the data.
                RespAHomeListEntity.DataEntity.RecordsEntity recordsEntity = (RespAHomeListEntity.DataEntity.RecordsEntity) getData().get(position);
                holder.setText(R.id.tv_ada_name, recordsEntity.getGoodsName());
                holder.setText(R.id.tv_ada_price, recordsEntity.getGoodsPrice());
                holder.setText(R.id.tv_ada_number, recordsEntity.getGoodsNum() + "件");
                ImageView imageView = (ImageView) holder.getView(R.id.img_ada_map);
                GlideUtils.loadGlide(mContext, recordsEntity.getPicUrl(), imageView);
                holder.setOnClickListener(R.id.ln_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, AgentWebViewActivity.class);
                        // The product page URL carries the current token and the item's
                        // templateId, and encodes the market hash name so that spaces or symbols
                        // in it do not break the query string.
                        mIntent.putExtra("url", "https://h5.shop.example/productsList?token=" + LoginInfoUtils.getToken() + "&templateId=" + recordsEntity.getTemplateId() + "&marketHashName=" + Uri.encode(recordsEntity.getMarketHashName()));
                        startActivity(mIntent);
                    }
                });
            }
        };
        mRcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in the foreground; onResume starts it
        // again.
        mBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/leasingMarket?token=" + LoginInfoUtils.getToken());
                startActivity(mIntent);
                break;
            case R.id.tv_search:
            // Both search views fall through to the same search page.
            case R.id.et_search:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/searchView?token=" + LoginInfoUtils.getToken());
                startActivity(mIntent);
                break;
            case R.id.tv_type:

                break;
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks judge by the page that was requested,
     * not by whatever the counter holds when the reply arrives.
     */
    private void getData(int page) {
        homeModel.selectHomeGoodsList("730", page + "", new ResultCallBack<RespAHomeListEntity>() {
            @Override
            public void onSuccess(RespAHomeListEntity respAHomeListEntity) {
                // Called first on both success and error so the refresh or load-more state ends
                // whatever the result is.
                setEndLoad();
                ArrayList<RespAHomeListEntity.DataEntity.RecordsEntity> records = (ArrayList<RespAHomeListEntity.DataEntity.RecordsEntity>) respAHomeListEntity.getData().getRecords();
                // Page 1 replaces the list and switches between the empty and content states.
                // Later pages only append, so an empty later page leaves the list as it was.
                if (page == 1) {
                    if (records == null || records.size() == 0) {
                        stateLay.showEmpty("暂无在售的饰品，一会儿再看看吧");
                    } else {
                        stateLay.showContent("");
                    }
                    baseRcyAdapter.setData(records);
                } else {
                    baseRcyAdapter.setLoadData(records);
                }
            }

            @Override
            public void onError(String msg) {
                setEndLoad();
                // The full-screen error state is used only for a failed first page. Failures on
                // later pages, or when no state layout exists, go to onErrorView instead.
                if (stateLay == null || page != 1) {
                    onErrorView(msg);
                } else {
                    stateLay.showError("无法访问对应服务,可能有一下原因造成：\n1、网络波动，建议稍后再试\n2、网络请求失败，建议检查网络设置   去设置>");
                }
                if (page > 1) {
                    // Undoes the increment made by onBaseLoadMore, so the same page can be asked
                    // for again.
                    HomeFragment.this.page = page - 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * Builds one carousel page: createView inflates the page and keeps its ImageView, and onBind
     * loads the banner image into it and sets a tap handler.
     */
    public static class BannerViewHolder implements MZViewHolder<RespBannerListEntity.DataEntity> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the carousel decides where the page view is placed.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.img_ada_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int i, RespBannerListEntity.DataEntity data) {
            if (mImageView != null) {
                GlideUtils.loadGlide(context, data.getPcImagesUrl(), mImageView);
            }
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with an empty Android URL does nothing when tapped. The context
                    // passed to onBind is the one used to start the activity.
                    if (!TextUtils.isEmpty(data.getAndroidUrl()) && context != null) {
                        Intent mIntent = new Intent(context, AgentWebViewActivity.class);
                        // The token is joined directly onto the end of the banner's Android URL
                        // with no separator added.
                        mIntent.putExtra("url", data.getAndroidUrl() + LoginInfoUtils.getToken());
                        context.startActivity(mIntent);
                    }
                }
            });

        }
    }

}
