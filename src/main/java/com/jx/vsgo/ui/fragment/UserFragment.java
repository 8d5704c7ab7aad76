/*
 * Fills the user profile screen and routes its taps. When the fragment lazily loads, it asks the
 * login presenter for member info and asks HomeModel for a banner list. The presenter answers in
 * successMemberInfo, which fills the name, avatar and steam status and stores the response through
 * LoginInfoUtils. Each tap reads the stored user id and token and opens AgentWebViewActivity with
 * a URL built for the tapped view. BannerViewHolder renders each banner and opens its link. The
 * load callbacks use views that initViews assigns, so initViews must have run before they arrive.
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

import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMVPFragment;
import com.jx.vsgo.base.basemvp.InjectPresenter;
import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.resp.RespLoginInfoEntity;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;
import com.jx.vsgo.entity.resp.home.RespBannerListEntity;
import com.jx.vsgo.manage.contract.LoginContract;
import com.jx.vsgo.manage.model.HomeModel;
import com.jx.vsgo.manage.presenter.LoginPresenter;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.utils.GlideUtils;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

/**
 * Serves as the click listener for every view wired in initViews and as the login presenter's
 * view, receiving its results through the success callbacks below.
 */
public class UserFragment extends BaseMVPFragment implements View.OnClickListener, LoginContract.LoginView {

    //我的订单（卖/买）
    private TextView tv_s_all_order, tv_b_all_order, tv_b_fukuan, tv_b_fahuo, tv_b_shouhuo, tv_b_complate ;
    //我的订单（卖）、设置、消息
    private TextView tv_s_fahuo, tv_s_yifahuo, tv_s_complate, tv_s_cancel, tv_set, tv_info;
    //实名认证、steam、收藏
    private TextView tv_real_name, tv_steam, tv_collect;
    /**
     * ln_banner wraps the banner and is shown or hidden as a whole, depending on whether the
     * banner list has entries.
     */
    private LinearLayout ln_banner, ln_money;
    /**
     * Created anew on each lazyLoadData call rather than in initViews.
     */
    private HomeModel homeModel;
    private MZBannerView mBanner;
    //用户名
    private TextView tv_user_name;
    //steam状态
    private TextView tv_steam_state;
    private TextView tv_refresh_time;
    private ImageView img_refresh;
    //头像
    private ImageView img_head;
    /**
     * Reused by every click branch; each branch overwrites it before starting the activity.
     */
    private Intent mIntent;
    /**
     * Re-read from stored user info at the start of each click, then concatenated into the page
     * URLs.
     */
    private String userId;

    @InjectPresenter
    LoginPresenter loginPresenter;

    /**
     * Attaches an empty argument bundle; no state is passed in.
     */
    public static UserFragment newInstance() {
        Bundle bundle = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fires two independent requests. The member info result arrives through successMemberInfo,
     * and the banner result arrives through the anonymous callback below.
     */
    @Override
    public void lazyLoadData() {
        homeModel = new HomeModel();
        loginPresenter.loginMemberInfo();
        homeModel.appBannerList("1", new ResultCallBack<RespBannerListEntity>() {
            @Override
            public void onSuccess(RespBannerListEntity respBannerListEntity) {
                // The cast requires the entity's data list to be an ArrayList instance, because
                // MZBannerView.setPages receives it as that type.
                ArrayList<RespBannerListEntity.DataEntity> banners = (ArrayList<RespBannerListEntity.DataEntity>) respBannerListEntity.getData();
                // A null or empty list takes the same path as an error and hides the whole banner
                // block rather than leaving an empty banner.
                if (banners != null && banners.size() != 0) {
                    ln_banner.setVisibility(View.VISIBLE);
                    // The holder creator builds one BannerViewHolder per page on demand; each
                    // holder binds its own page's data in onBind.
                    mBanner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                } else {
                    ln_banner.setVisibility(View.GONE);
                }
            }

            // On failure the banner block is hidden and the error text is shown as a toast.
            @Override
            public void onError(String error) {
                ln_banner.setVisibility(View.GONE);
                showBaseToast(error);
            }
        });

    }

    /**
     * Binds every view first and then registers this fragment as their shared click listener, so
     * onClick can tell them apart by view id.
     */
    @Override
    public void initViews(View view) {
        ln_banner = view.findViewById(R.id.ln_banner);
        mBanner = view.findViewById(R.id.banner);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        img_head = view.findViewById(R.id.img_head);
        tv_s_all_order = view.findViewById(R.id.tv_s_all_order);
        tv_b_all_order = view.findViewById(R.id.tv_b_all_order);
        tv_b_fukuan = view.findViewById(R.id.tv_b_fukuan);
        tv_b_fahuo = view.findViewById(R.id.tv_b_fahuo);
        tv_b_shouhuo = view.findViewById(R.id.tv_b_shouhuo);
        tv_b_complate = view.findViewById(R.id.tv_b_complate);
        tv_s_fahuo = view.findViewById(R.id.tv_s_fahuo);
        tv_s_yifahuo = view.findViewById(R.id.tv_s_yifahuo);
        tv_s_complate = view.findViewById(R.id.tv_s_complate);
        tv_s_cancel = view.findViewById(R.id.tv_s_cancel);
        tv_set = view.findViewById(R.id.tv_set);
        tv_info = view.findViewById(R.id.tv_info);
        tv_real_name = view.findViewById(R.id.tv_real_name);
        tv_steam = view.findViewById(R.id.tv_steam);
        tv_collect = view.findViewById(R.id.tv_collect);
        ln_money = view.findViewById(R.id.ln_money);
        tv_steam_state = view.findViewById(R.id.tv_steam_state);
        img_refresh = view.findViewById(R.id.img_refresh);
        tv_refresh_time = view.findViewById(R.id.tv_refresh_time);

        tv_s_all_order.setOnClickListener(this);
        tv_b_all_order.setOnClickListener(this);
        tv_b_fukuan.setOnClickListener(this);
        tv_b_fahuo.setOnClickListener(this);
        tv_b_shouhuo.setOnClickListener(this);
        tv_b_complate.setOnClickListener(this);
        tv_s_fahuo.setOnClickListener(this);
        tv_s_yifahuo.setOnClickListener(this);
        tv_s_complate.setOnClickListener(this);
        tv_s_cancel.setOnClickListener(this);
        tv_set.setOnClickListener(this);
        tv_info.setOnClickListener(this);
        tv_real_name.setOnClickListener(this);
        img_head.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        tv_steam.setOnClickListener(this);
        ln_money.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        tv_collect.setOnClickListener(this);

    }

    /**
     * Each branch builds a URL from the current token and userId and opens it in
     * AgentWebViewActivity. The refresh icon is the exception: it re-requests member info instead
     * of opening a page.
     */
    @Override
    public void onClick(View v) {
        // Read on every click so that ids and steam binding saved by successMemberInfo are picked
        // up without reloading the fragment.
        RespLoginMemberInfoEntity.DataEntity userInfo = LoginInfoUtils.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }

        switch (v.getId()) {
            // The order-list branches differ only in the state and orderType query values. The
            // tv_s_ views send orderType=1 and the tv_b_ views send orderType=0; the two all-order
            // entries leave state empty.
            case R.id.tv_s_all_order:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=&orderType=1");
                startActivity(mIntent);
                break;
            case R.id.tv_b_all_order:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=&orderType=0");
                startActivity(mIntent);
                break;
            // From here on, each buyer and seller status view passes its own fixed state number
            // with its side's orderType.
            case R.id.tv_b_fukuan:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=0&orderType=0");
                startActivity(mIntent);
                break;
            case R.id.tv_b_fahuo:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=1&orderType=0");
                startActivity(mIntent);
                break;
            case R.id.tv_b_shouhuo:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=2&orderType=0");
                startActivity(mIntent);
                break;
            case R.id.tv_b_complate:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=4&orderType=0");
                startActivity(mIntent);
                break;
            case R.id.tv_s_fahuo:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=1&orderType=1");
                startActivity(mIntent);
                break;
            case R.id.tv_s_yifahuo:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=2&orderType=1");
                startActivity(mIntent);
                break;
            case R.id.tv_s_complate:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=4&orderType=1");
                startActivity(mIntent);
                break;
            case R.id.tv_s_cancel:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/purchasehistory?token=" + LoginInfoUtils.getToken() + "&userId=" + userId + "&state=3&orderType=1");
                startActivity(mIntent);
                break;
            // Besides the token and userId, the settings page receives a fixed version string
            // written into the URL.
            case R.id.tv_set:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/settingsPage?token=" + LoginInfoUtils.getToken() + "&version=1.0.1&userId=" + userId);
                startActivity(mIntent);
                break;
            case R.id.tv_info:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/messagePage?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                startActivity(mIntent);
                break;
            case R.id.tv_real_name:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/attestationName?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                startActivity(mIntent);
                break;
            // Picks the page from the stored steam id. With no stored user info at all, it opens
            // the account page, just as for a bound steam id.
            case R.id.tv_steam:
                if (userInfo != null) {
                    // An empty or null steam id counts as unbound, so the steam login address from
                    // ApiService opens with an extra "type" of 1 for the web activity.
                    if (TextUtils.isEmpty(userInfo.getSteamId())) {
                        // 未绑定时打开steam登录页
                        mIntent = new Intent(mContext, AgentWebViewActivity.class);
                        mIntent.putExtra("url", ApiService.STEAM_STORE_LOGIN);
                        mIntent.putExtra("type", 1);
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(mContext, AgentWebViewActivity.class);
                        mIntent.putExtra("url", "https://h5.shop.example/steamAccount?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                        startActivity(mIntent);
                    }
                } else {
                    mIntent = new Intent(mContext, AgentWebViewActivity.class);
                    mIntent.putExtra("url", "https://h5.shop.example/steamAccount?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                    startActivity(mIntent);
                }

                break;
            case R.id.tv_user_name:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/changeNickname?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                startActivity(mIntent);
                break;
            case R.id.ln_money:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/wallet?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                startActivity(mIntent);
                break;
            // The loading dialog is shown before the request, and successMemberInfo calls
            // loadingOnSuccess when the data comes back.
            case R.id.img_refresh:
                loadingDialog();
                loginPresenter.loginMemberInfo();
                break;
            case R.id.tv_collect:
                mIntent = new Intent(mContext, AgentWebViewActivity.class);
                mIntent.putExtra("url", "https://h5.shop.example/ornamentCollect?token=" + LoginInfoUtils.getToken() + "&userId=" + userId);
                startActivity(mIntent);
                break;

        }
    }

    /**
     * Supplies the layout that the base fragment inflates and passes to initViews.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_layout;
    }

    /**
     * Left empty; this screen only consumes member info from the login contract.
     */
    @Override
    public void successLoginInfo(RespLoginInfoEntity entity) {

    }

    @Override
    public void successView(String msg) {

    }

    /**
     * Calls loadingOnSuccess first, so a refresh dialog gets that call even when the response
     * carries no data.
     */
    @Override
    public void successMemberInfo(RespLoginMemberInfoEntity loginMemberInfoEntity) {
        loadingOnSuccess();
        RespLoginMemberInfoEntity.DataEntity data = loginMemberInfoEntity.getData();
        // With null data, nothing on screen changes and nothing is stored.
        if (data != null) {
            tv_user_name.setText(data.getNickname());
            GlideUtils.loadCircle(mContext, data.getAvatar(), img_head);
            // Uses the same empty-steam-id test as the steam click, so the status text and the
            // page that opens stay consistent.
            if (TextUtils.isEmpty(data.getSteamId())) {
                tv_steam_state.setText("暂未绑定steam");
            } else {
                tv_steam_state.setText("steam交易正常");
            }
            // Stores the full response through LoginInfoUtils; onClick reads user info back from
            // the same utility on later taps.
            LoginInfoUtils.saveUerInfo(loginMemberInfoEntity);

        }


    }


    /**
     * MZBannerView keeps one holder per page. createView must run before onBind, because onBind
     * uses the ImageView that createView found.
     */
    public static class BannerViewHolder implements MZViewHolder<RespBannerListEntity.DataEntity> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.img_ada_banner);
            return view;
        }

        /**
         * Loads the page's image with Glide and registers a click listener that captures this
         * page's data.
         */
        @Override
        public void onBind(Context context, int position, RespBannerListEntity.DataEntity data) {
            if (mImageView != null) {
                GlideUtils.loadGlide(context, data.getPcImagesUrl(), mImageView);
            }

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the Android link is null or empty, or when no
                    // context is available.
                    if (!TextUtils.isEmpty(data.getAndroidUrl()) && context != null) {
                        Intent mIntent = new Intent(context, AgentWebViewActivity.class);
                        // The token is added only for links on the shop's own H5 host. Links on
                        // any other host open unchanged.
                        if (isShopH5Url(data.getAndroidUrl())) {
                            // The token is concatenated with no separator, so it directly follows
                            // whatever the link ends with. For example, a link ending in "token="
                            // with the token "abc" becomes one ending in "token=abc".
                            mIntent.putExtra("url", data.getAndroidUrl() + LoginInfoUtils.getToken());
                        } else {
                            mIntent.putExtra("url", data.getAndroidUrl());
                        }
                        context.startActivity(mIntent);
                    }
                }
            });


        }

        private static boolean isShopH5Url(String url) {
            // A string with no scheme parses to a null scheme, and "https".equalsIgnoreCase(null)
            // is false, so such a link is treated as external.
            Uri uri = Uri.parse(url.trim());
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "h5.shop.example".equalsIgnoreCase(uri.getHost());
        }
    }

}
