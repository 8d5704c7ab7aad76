/*
 * Shows the signed-in user's inventory in a two-column grid loaded page by page, with an
 * announcement banner above it, and lets the user select rows and send them as one batch listing
 * request. getData fetches a page, and the page field decides whether the result replaces or
 * extends the adapter data. Selection lives in mAddShelvesMaps, keyed by record id, and is shared
 * by row binding, long press, tap, the select-all checkbox and the bottom-bar buttons. The
 * isShowBottom flag switches a row tap between opening a web detail page and toggling that row's
 * selection. lazyLoadData creates both models, so getData can only run after it.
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
import com.jx.vsgo.entity.req.ReqNewArrivalEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.home.RespAppAnnoucementListEntity;
import com.jx.vsgo.entity.resp.steam.RespSteamUserItemListEntity;
import com.jx.vsgo.manage.model.HomeModel;
import com.jx.vsgo.manage.model.SteamModel;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.utils.GlideUtils;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StockFragment extends BaseMVPFragment implements View.OnClickListener {
    private RecyclerView rcy_item;
    private RelativeLayout rl_ad_root;
    private TextView tv_type;
    private TextView tv_ad_detail;
    private TextView tv_ad_content;
    private ImageView tv_ad_delete;
    private SteamModel steamModel;
    private HomeModel homeModel;
    private BaseRcyAdapter baseRcyAdapter;
    private TextView tv_xiajia;
    private TextView tv_cancel;
    private CheckBox tv_chose;
    private LinearLayout ln_root_bottom;

    private Intent mIntent;

    /**
     * True while the bottom selection bar is shown. Long press sets it; cancel or a successful
     * listing clears it. It decides what a row tap does.
     */
    private boolean isShowBottom = false;

    /**
     * Selected records keyed by record id, so selecting the same row twice keeps one entry. A row
     * shows its check image exactly when its id is a key here. HashMap order is unspecified, so
     * the order of items in the listing request is arbitrary.
     */
    private HashMap<String, RespSteamUserItemListEntity.DataEntity.RecordsEntity> mAddShelvesMaps = new HashMap<>();

    /**
     * The argument bundle is empty; the fragment reads no arguments.
     */
    public static StockFragment newInstance() {
        Bundle args = new Bundle();

        StockFragment fragment = new StockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoadData() {
        // Both models are created here rather than in initViews, and getData dereferences them, so
        // any load before this point has no model to call.
        steamModel = new SteamModel();
        homeModel = new HomeModel();
        getData(1);
        // The banner shows only the first announcement's content. An empty or null list, or an
        // error, hides the whole banner.
        homeModel.appAnnouncementListByPage("3", new ResultCallBack<RespAppAnnoucementListEntity>() {
            @Override
            public void onSuccess(RespAppAnnoucementListEntity entity) {
                ArrayList<RespAppAnnoucementListEntity.DataEntity> data = (ArrayList<RespAppAnnoucementListEntity.DataEntity>) entity.getData();
                if (data != null && data.size() > 0) {
                    rl_ad_root.setVisibility(View.VISIBLE);
                    RespAppAnnoucementListEntity.DataEntity dataEntity = data.get(0);
                    tv_ad_content.setText(dataEntity.getContent());
                    // A null Android URL hides the detail link; otherwise its visibility is left
                    // as the layout set it.
                    if (dataEntity.getAndroidUrl() == null) {
                        tv_ad_detail.setVisibility(View.GONE);
                    }
                } else {
                    rl_ad_root.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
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
        tv_ad_content = rootView.findViewById(R.id.tv_ad_content);
        tv_ad_detail = rootView.findViewById(R.id.tv_ad_detail);
        tv_xiajia = rootView.findViewById(R.id.tv_xiajia);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_chose = rootView.findViewById(R.id.tv_chose);
        ln_root_bottom = rootView.findViewById(R.id.ln_root);
        initRcyItemView();

        tv_ad_delete.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_xiajia.setOnClickListener(this);
        // Checking adds every currently loaded row that is not yet selected; unchecking clears the
        // whole selection. Example: 3 rows loaded and 1 already selected, so checking adds the
        // other 2 for 3 entries.
        tv_chose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.error("=====" + isChecked);
                if (isChecked) {
                    if (baseRcyAdapter != null) {
                        // Only rows already in the adapter are covered, meaning the pages loaded
                        // so far. Rows from later pages are not selected until the box is toggled
                        // again.
                        ArrayList<RespSteamUserItemListEntity.DataEntity.RecordsEntity> data = (ArrayList<RespSteamUserItemListEntity.DataEntity.RecordsEntity>) baseRcyAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            RespSteamUserItemListEntity.DataEntity.RecordsEntity recordsEntity = data.get(i);
                            RespSteamUserItemListEntity.DataEntity.RecordsEntity selectedEntity = mAddShelvesMaps.get(recordsEntity.getId());
                            if (selectedEntity == null) {
                                mAddShelvesMaps.put(recordsEntity.getId(), recordsEntity);
                            }
                        }
                    }

                } else {
                    mAddShelvesMaps.clear();
                }
                // The redraw makes each row's check image match the map again.
                if (baseRcyAdapter != null) {
                    baseRcyAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initRcyItemView() {
        // The grid itself never scrolls vertically and takes no part in nested scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy_item.setLayoutManager(gridLayoutManager);
        rcy_item.setHasFixedSize(true);
        rcy_item.setNestedScrollingEnabled(false);
        // The adapter starts with no data. The first successful page 1 response fills it.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_stock_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // A record without a steam item binds an empty name, an empty price and an empty
                // image URL instead of failing.
                RespSteamUserItemListEntity.DataEntity.RecordsEntity recordsEntity = (RespSteamUserItemListEntity.DataEntity.RecordsEntity) getData().get(position);
                RespSteamUserItemListEntity.DataEntity.RecordsEntity.SteamItemEntity steamItem = recordsEntity.getSteamItem();

                holder.setText(R.id.tv_ada_name, steamItem == null ? "" : steamItem.getMarketName());
                holder.setText(R.id.tv_ada_price, steamItem == null ? "" : steamItem.getSellPrice());
                ImageView imageView = (ImageView) holder.getView(R.id.img_ada_map);
                GlideUtils.loadGlide(mContext, steamItem != null ? steamItem.getIconUrl() : "", imageView);

                RespSteamUserItemListEntity.DataEntity.RecordsEntity selectedEntity = mAddShelvesMaps.get(recordsEntity.getId());
                if (selectedEntity == null) {
                    holder.setVisible(R.id.img_ada_chose, false);
                } else {
                    holder.setVisible(R.id.img_ada_chose, true);
                }

                // Long press enters selection mode, shows the bottom bar and selects the row; it
                // never deselects. Returning true consumes the event so the tap handler does not
                // also run.
                holder.setOnLongClickListener(R.id.ln_ada_root, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ln_root_bottom.setVisibility(View.VISIBLE);
                        RespSteamUserItemListEntity.DataEntity.RecordsEntity selectedEntity = mAddShelvesMaps.get(recordsEntity.getId());
                        if (selectedEntity == null) {
                            mAddShelvesMaps.put(recordsEntity.getId(), recordsEntity);
                        }
                        isShowBottom = true;
                        notifyDataSetChanged();
                        return true;
                    }
                });

                holder.setOnClickListener(R.id.ln_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside selection mode a tap opens the web activity. Its URL carries the
                        // login token, template id, market hash name, the record's user id and the
                        // record id. The hash name is passed through Uri.encode because it can
                        // contain spaces and other reserved characters.
                        if (!isShowBottom) {
                            mIntent = new Intent(mContext, AgentWebViewActivity.class);
                            String templateId = "";
                            String marketHashName = "";
                            if (steamItem != null) {
                                templateId = steamItem.getTemplateId();
                                marketHashName = steamItem.getMarketHashName();
                            }

                            String url = "https://h5-test.example/productsList?token=" + LoginInfoUtils.getToken() + "&templateId=" + templateId +
                                    "&marketHashName=" + Uri.encode(marketHashName) + "&buyId=" + recordsEntity.getUserId() + "&id=" + recordsEntity.getId();
                            mIntent.putExtra("url", url);
                            startActivity(mIntent);
                        } else {
                            // In selection mode a tap toggles the row: absent ids are added and
                            // present ids removed.
                            RespSteamUserItemListEntity.DataEntity.RecordsEntity selectedEntity = mAddShelvesMaps.get(recordsEntity.getId());
                            if (selectedEntity == null) {
                                mAddShelvesMaps.put(recordsEntity.getId(), recordsEntity);
                            } else {
                                mAddShelvesMaps.remove(recordsEntity.getId());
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
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success callback replace the list instead of appending.
        page = 1;
        getData(page);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshLayout) {
        // The increment is undone in onError when a page greater than 1 fails, so the next load
        // more requests the same page again.
        page++;
        getData(page);
    }

    /**
     * The parameter i is the page number sent to the server. The callbacks test the page field,
     * not i, to choose between replacing and appending.
     */
    private void getData(int i) {
        LoginInfoUtils.getUserInfo();
        steamModel.steamUserItemList(i + "", "730", new ResultCallBack<RespSteamUserItemListEntity>() {
            @Override
            public void onSuccess(RespSteamUserItemListEntity entity) {
                setEndLoad();
                ArrayList<RespSteamUserItemListEntity.DataEntity.RecordsEntity> records = (ArrayList<RespSteamUserItemListEntity.DataEntity.RecordsEntity>) entity.getData().getRecords();
                // On page 1 a non-empty result replaces the data and shows the content. An empty
                // result shows the empty-state message and leaves the adapter's previous data in
                // place.
                if (page == 1) {
                    if (records != null && records.size() > 0) {
                        baseRcyAdapter.setData(records);
                        stateLay.showContent("");
                    } else {
                        stateLay.showEmpty("暂无数据，一会儿再看看吧");
                    }
                } else {
                    // Later pages are appended without an emptiness check.
                    baseRcyAdapter.setLoadData(records);
                }

            }

            @Override
            public void onError(String s) {
                setEndLoad();
                // A failure on page 1 shows the empty state. A failure on later pages, or when
                // stateLay is null, only shows a toast, so rows already loaded stay visible. A
                // failed later page is asked for again by the next load more.
                if (stateLay != null && page == 1) {
                    stateLay.showEmpty("暂无数据，一会儿再看看吧");
                } else {
                    showBaseToast(s);
                }
                if (page > 1) {
                    page--;
                }
            }
        });

        // This second announcement request has empty callbacks, so its response is ignored.
        homeModel.appAnnouncementListByPage("3", new ResultCallBack<RespAppAnnoucementListEntity>() {


            @Override
            public void onSuccess(RespAppAnnoucementListEntity entity) {

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_delete:
                rl_ad_root.setVisibility(View.GONE);
                break;
            // Builds one request entry per selected record from its asset id, game id, market hash
            // name, and the steam item's sell price and template id. The price and template id are
            // empty when the steam item is null, and the remaining fields are null. The loading
            // dialog stays until either callback closes it.
            case R.id.tv_xiajia:
                loadingDialog();
                ArrayList<ReqNewArrivalEntity> listEntities = new ArrayList<>();
                for (Map.Entry<String, RespSteamUserItemListEntity.DataEntity.RecordsEntity> entry : mAddShelvesMaps.entrySet()) {
                    RespSteamUserItemListEntity.DataEntity.RecordsEntity value = entry.getValue();
                    if (value != null) {
                        RespSteamUserItemListEntity.DataEntity.RecordsEntity.SteamItemEntity steamItem = value.getSteamItem();
                        listEntities.add(new ReqNewArrivalEntity(value.getSteamAssetId(), null, null, value.getGameId(), value.getMarketHashName(), steamItem == null ? "" : steamItem.getSellPrice(), null, null, steamItem == null ? "" : steamItem.getTemplateId(), null));
                    }
                }
                steamModel.commodityNewarrivals(listEntities, new ResultCallBack<RespMessageTipsEntity>() {
                    @Override
                    public void onSuccess(RespMessageTipsEntity respMessageTipsEntity) {
                        loadingSuccess();
                        showBaseToast(respMessageTipsEntity.getMsg());
                        // Success leaves selection mode and reloads page 1, so the grid reflects
                        // the server state after listing.
                        mAddShelvesMaps.clear();
                        ln_root_bottom.setVisibility(View.GONE);
                        isShowBottom = false;
                        // This fires the checkbox listener only if the box was checked. Its
                        // clearing of the map then finds it already empty.
                        tv_chose.setChecked(false);

                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onError(String s) {
                        // On failure the selection and the bottom bar stay as they were, so the
                        // same items can be sent again.
                        loadingFail();
                        showBaseToast(s);
                    }
                });
                break;
            // Cancel leaves selection mode, drops every selected row and redraws so no check
            // images remain.
            case R.id.tv_cancel:
                ln_root_bottom.setVisibility(View.GONE);
                isShowBottom = false;
                tv_chose.setChecked(false);
                mAddShelvesMaps.clear();
                if (baseRcyAdapter != null) {
                    baseRcyAdapter.notifyDataSetChanged();
                }
                break;
            // Taps on tv_type are received but do nothing.
            case R.id.tv_type:
                break;

        }
    }
}
