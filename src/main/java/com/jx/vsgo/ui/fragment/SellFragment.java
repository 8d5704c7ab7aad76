/*
 * Lists the user's goods on sale in a two-column grid, shows the first announcement in a bar the
 * user can close, and supports removing several items from sale at once. The selection is kept in
 * mRemoveShelvesMaps, keyed by goods ID. A long press turns on selection mode (isShowBottom is set
 * and the bottom bar shown), and after that a tap toggles an item instead of opening its product
 * page. The select-all checkbox fills or clears the map. tv_xiajia sends the selected IDs through
 * SteamModel.commodityShelves; on success the selection is cleared, selection mode ends and page 1
 * is reloaded. Refresh and load-more move the inherited page counter, and getData steps it back
 * when a later page fails.
 */
package com.jx.vsgo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMVPFragment;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.req.ReqCommodityShelvesEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.home.RespAHomeListEntity;
import com.jx.vsgo.entity.resp.home.RespAppAnnoucementListEntity;
import com.jx.vsgo.manage.model.HomeModel;
import com.jx.vsgo.manage.model.SteamModel;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.utils.GlideUtils;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的在售饰品，长按可批量下架
 */
public class SellFragment extends BaseMVPFragment implements View.OnClickListener {

    private RecyclerView rcy_item;
    private BaseRcyAdapter baseRcyAdapter;
    private RelativeLayout rl_ad_root;
    private ImageView tv_ad_delete;
    private TextView tv_type;
    private Intent mIntent;
    private TextView tv_total;
    private TextView tvSearch;
    private HomeModel homeModel;
    private TextView tv_ad_content;
    private TextView tv_ad_detail;
    private TextView tv_xiajia;
    private TextView tv_cancel;
    private LinearLayout ln_root_bottom;
    private CheckBox tv_chose;
    /**
     * True while selection mode is on. It switches an item tap from opening the product page to
     * toggling the item's selection.
     */
    private boolean isShowBottom = false;
    private SteamModel steamModel;
    /**
     * Selected items keyed by goods ID, so each item is held at most once. bindView shows an
     * item's check mark only when its ID is a key here, and only the IDs are used when the removal
     * request is built.
     */
    private HashMap<String, RespAHomeListEntity.DataEntity.RecordsEntity> mRemoveShelvesMaps = new HashMap<>();

    public static SellFragment newInstance() {
        Bundle bundle = new Bundle();
        SellFragment fragment = new SellFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Both models are created before any request is sent, because getData uses homeModel and the
     * removal tap uses steamModel.
     */
    @Override
    public void lazyLoadData() {
        homeModel = new HomeModel();
        steamModel = new SteamModel();
        getData(1);
        homeModel.appAnnouncementListByPage("4", new ResultCallBack<RespAppAnnoucementListEntity>() {
            @Override
            public void onSuccess(RespAppAnnoucementListEntity respAppAnnoucementListEntity) {
                ArrayList<RespAppAnnoucementListEntity.DataEntity> data = (ArrayList<RespAppAnnoucementListEntity.DataEntity>) respAppAnnoucementListEntity.getData();
                // Only the first announcement is shown, and its detail link is hidden only when
                // that announcement has no Android URL.
                if (data != null && data.size() > 0) {
                    rl_ad_root.setVisibility(View.VISIBLE);
                    RespAppAnnoucementListEntity.DataEntity dataEntity = data.get(0);
                    tv_ad_content.setText(dataEntity.getContent());
                    if (dataEntity.getAndroidUrl() == null) {
                        tv_ad_detail.setVisibility(View.GONE);
                    }
                } else {
                    rl_ad_root.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                rl_ad_root.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void initViews(View rootView) {
        rcy_item = rootView.findViewById(R.id.rcy_item);
        tv_ad_delete = rootView.findViewById(R.id.tv_ad_delete);
        rl_ad_root = rootView.findViewById(R.id.rl_ad_root);
        tv_type = rootView.findViewById(R.id.tv_type);
        tv_total = rootView.findViewById(R.id.tv_total);
        tvSearch = rootView.findViewById(R.id.et_search);
        tv_ad_content = rootView.findViewById(R.id.tv_ad_content);
        tv_ad_detail = rootView.findViewById(R.id.tv_ad_detail);
        tv_xiajia = rootView.findViewById(R.id.tv_xiajia);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_chose = rootView.findViewById(R.id.tv_chose);
        ln_root_bottom = rootView.findViewById(R.id.ln_root);
        initRcyItem();
        tv_ad_delete.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_xiajia.setOnClickListener(this);
        // Select-all. Checking adds every item loaded so far that is not already selected; items
        // loaded later by load-more are not added. Unchecking clears the whole selection,
        // including items that were picked one by one.
        tv_chose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.error("=====" + isChecked);
                if (isChecked) {
                    if (baseRcyAdapter != null) {
                        ArrayList data = baseRcyAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            RespAHomeListEntity.DataEntity.RecordsEntity entity = (RespAHomeListEntity.DataEntity.RecordsEntity) data.get(i);
                            // An item is added only when it is absent, so the entry already stored
                            // for it is kept.
                            RespAHomeListEntity.DataEntity.RecordsEntity recordsEntity = mRemoveShelvesMaps.get(entity.getGoodsId());
                            if (recordsEntity == null) {
                                mRemoveShelvesMaps.put(entity.getGoodsId(), entity);
                            }
                        }
                    }
                } else {
                    mRemoveShelvesMaps.clear();
                }
                // Redraws every row so the check marks match the selection.
                if (baseRcyAdapter != null) {
                    baseRcyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(page);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request, and getData's error path steps it back if the
        // page fails.
        page++;
        getData(page);
    }

    private void initRcyItem() {
        // Unlike the home grid, this grid keeps its default scrolling.
        rcy_item.setLayoutManager(new GridLayoutManager(mContext, 2));
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_stock_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast requires every item in the adapter to be a RecordsEntity, which holds
                // as long as only getData supplies the data.
                RespAHomeListEntity.DataEntity.RecordsEntity entity = (RespAHomeListEntity.DataEntity.RecordsEntity) getData().get(position);
                holder.setText(R.id.tv_ada_name, entity.getGoodsName());
                holder.setText(R.id.tv_ada_price, entity.getGoodsPrice());
                holder.setText(R.id.tv_ada_ms, "磨损: " + entity.getWear());
                ImageView imageView = (ImageView) holder.getView(R.id.img_ada_map);
                GlideUtils.loadGlide(mContext, entity.getPicUrl(), imageView);
                // At most three labels are shown. All three label views are hidden first because
                // rows are reused; for example, a row with two labels after one with three shows
                // only the first two. Labels after the third are ignored.
                ArrayList<String> lableNames = (ArrayList<String>) entity.getLableNames();
                if (lableNames != null && lableNames.size() > 0) {
                    holder.setVisible(R.id.ln_ada_label, true);
                    holder.setVisible(R.id.tv_ada_label_one, false);
                    holder.setVisible(R.id.tv_ada_label_two, false);
                    holder.setVisible(R.id.tv_ada_label_three, false);
                    for (int i = 0; i < lableNames.size(); i++) {
                        String s = lableNames.get(i);
                        if (i == 0) {
                            holder.setVisible(R.id.tv_ada_label_one, true);
                            holder.setText(R.id.tv_ada_label_one, s);
                        }
                        if (i == 1) {
                            holder.setVisible(R.id.tv_ada_label_two, true);
                            holder.setText(R.id.tv_ada_label_two, s);
                        }
                        if (i == 2) {
                            holder.setVisible(R.id.tv_ada_label_three, true);
                            holder.setText(R.id.tv_ada_label_three, s);
                        }
                    }
                } else {
                    holder.setVisible(R.id.ln_ada_label, false);
                }

                // The check mark is visible exactly when this goods ID is in the selection map.
                RespAHomeListEntity.DataEntity.RecordsEntity recordsEntity = mRemoveShelvesMaps.get(entity.getGoodsId());

                if (recordsEntity == null) {
                    holder.setVisible(R.id.img_ada_chose, false);
                } else {
                    holder.setVisible(R.id.img_ada_chose, true);
                }
                // A long press only adds an item, never removes it, so pressing an item that is
                // already selected keeps it selected. Returning true consumes the press, so the
                // tap handler below does not also run and toggle the item straight back.
                holder.setOnLongClickListener(R.id.ln_ada_root, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ln_root_bottom.setVisibility(View.VISIBLE);
                        RespAHomeListEntity.DataEntity.RecordsEntity recordsEntity = mRemoveShelvesMaps.get(entity.getGoodsId());
                        if (recordsEntity == null) {
                            mRemoveShelvesMaps.put(entity.getGoodsId(), entity);
                        }
                        isShowBottom = true;
                        notifyDataSetChanged();
                        return true;
                    }
                });
                holder.setOnClickListener(R.id.ln_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isShowBottom) {
                            mIntent = new Intent(mContext, AgentWebViewActivity.class);
                            // Unlike the home grid, the product URL here also passes the goods ID.
                            mIntent.putExtra("url", "https://h5.shop.example/productsList?token=" + LoginInfoUtils.getToken() + "&templateId=" + entity.getTemplateId() + "&marketHashName=" + Uri.encode(entity.getMarketHashName()) + "&id=" + entity.getGoodsId());
                            startActivity(mIntent);
                        } else {
                            // In selection mode a tap toggles the item: it is added when absent
                            // and removed when present.
                            RespAHomeListEntity.DataEntity.RecordsEntity recordsEntity = mRemoveShelvesMaps.get(entity.getGoodsId());
                            if (recordsEntity == null) {
                                mRemoveShelvesMaps.put(entity.getGoodsId(), entity);
                            } else {
                                mRemoveShelvesMaps.remove(entity.getGoodsId());
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        rcy_item.setAdapter(baseRcyAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_delete:
                rl_ad_root.setVisibility(View.GONE);
                break;
            case R.id.et_search:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/searchView?token=" + LoginInfoUtils.getToken());
                startActivity(mIntent);
                break;
            // Calling setChecked(false) triggers the checkbox listener, which clears the selection
            // only if the box was checked. The explicit clear covers the case where the box was
            // already unchecked and no callback fires.
            case R.id.tv_cancel:
                ln_root_bottom.setVisibility(View.GONE);
                isShowBottom = false;
                tv_chose.setChecked(false);
                mRemoveShelvesMaps.clear();
                if (baseRcyAdapter != null) {
                    baseRcyAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_type:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/allcategories?token=" + LoginInfoUtils.getToken());
                startActivity(mIntent);
                break;
            case R.id.tv_xiajia:
                loadingDialog();
                ArrayList<ReqCommodityShelvesEntity> shelvesEntities = new ArrayList<>();
                // Builds one request entry per selected goods ID from the map's values, skipping
                // null values.
                for (Map.Entry<String, RespAHomeListEntity.DataEntity.RecordsEntity> entry : mRemoveShelvesMaps.entrySet()) {
                    RespAHomeListEntity.DataEntity.RecordsEntity value = entry.getValue();
                    if (value != null) {
                        ReqCommodityShelvesEntity reqCommodityShelvesEntity = new ReqCommodityShelvesEntity(value.getGoodsId());
                        shelvesEntities.add(reqCommodityShelvesEntity);
                    }
                }
                steamModel.commodityShelves(shelvesEntities, new ResultCallBack<RespMessageTipsEntity>() {
                    @Override
                    public void onSuccess(RespMessageTipsEntity respMessageTipsEntity) {
                        loadingSuccess();
                        showBaseToast(respMessageTipsEntity.getMsg());
                        // After a successful removal the selection and selection mode are reset,
                        // and page 1 is reloaded so the removed goods drop out of the list.
                        mRemoveShelvesMaps.clear();
                        ln_root_bottom.setVisibility(View.GONE);
                        isShowBottom = false;
                        tv_chose.setChecked(false);
                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the selection and the bottom bar stay as they were, so the
                        // user can tap again to retry.
                        loadingFail();
                        showBaseToast(msg);
                    }
                });
                break;
        }
    }


    /**
     * The page parameter shadows the field, so the callbacks act on the page that was requested.
     */
    private void getData(int page) {
        homeModel.selectMySellList("730", page + "", new ResultCallBack<RespAHomeListEntity>() {
            @Override
            public void onSuccess(RespAHomeListEntity respAHomeListEntity) {
                setEndLoad();
                ArrayList<RespAHomeListEntity.DataEntity.RecordsEntity> records = (ArrayList<RespAHomeListEntity.DataEntity.RecordsEntity>) respAHomeListEntity.getData().getRecords();
                // The total comes from the server's count rather than the number of rows loaded;
                // for example, 12 items on sale shows "共：12件" even while only the first page is
                // loaded.
                tv_total.setText("共：" + respAHomeListEntity.getData().getTotal() + "件");
                // Page 1 replaces the list and switches between the empty and content states.
                // Later pages only append.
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
                    // Undoes the load-more increment, so the failed page is asked for again next
                    // time.
                    SellFragment.this.page = page - 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sell_layout;
    }


}
