/*
 * Shows a web page in an AgentWeb view that fills ll_root, and exposes an AndroidInterface to its
 * script as android. mType acts as a one-shot switch for the Steam sign-in page. onPageFinished
 * tries a bind only while mType is 1, and bindSteam sets it to 0 once a steamId is found. A failed
 * bind sets it back to 1 so the next page load retries, and a successful bind closes the screen.
 */
package com.jx.vsgo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.bridge.js.AndroidInterface;
import com.jx.vsgo.entity.req.ReqSteamEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.manage.model.SteamModel;
import com.jx.vsgo.utils.CookieHelper;

/**
 * 网页页面：extras url、title、type。页面通过 android 对象调用 AndroidInterface。
 * type 为 1 时是 steam 登录页，登录完成后从 cookie 读取 steamId 并绑定，然后关闭页面。
 */
public class AgentWebViewActivity extends BaseMvpActivity {
    private AndroidInterface mAndroidInterface;
    private int mType;

    @Override
    protected void initView() {
        setBarLeftImage(view -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setBarTile(title);
        }
        // A missing extra gives 0, which turns off the cookie check for an ordinary page.
        mType = getIntent().getIntExtra("type", 0);
        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.ll_root), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (mType == 1) {
                            // Runs after every finished page load, redirects included, so a bind
                            // is attempted on each page until CookieHelper finds an id in that
                            // URL's cookies.
                            bindSteam(CookieHelper.getSteamIdFromCookies(CookieManager.getInstance().getCookie(url)));
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        mAndroidInterface = new AndroidInterface(agentWeb, this);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", mAndroidInterface);
    }

    private void bindSteam(String steamId) {
        // A null or empty id means there is nothing to bind on this page; the screen stays open
        // and the next load checks again.
        if (TextUtils.isEmpty(steamId)) {
            return;
        }
        // Cleared before the request starts, so pages that finish while it is in flight do not
        // send a second bind.
        mType = 0;
        ReqSteamEntity entity = new ReqSteamEntity();
        entity.setSteamBindType("1");
        entity.setValue(steamId);
        new SteamModel().steamUserBind(entity, new ResultCallBack<RespMessageTipsEntity>() {
            @Override
            public void onSuccess(RespMessageTipsEntity response) {
                showBaseToast(response.getMsg());
                finish();
            }

            @Override
            public void onError(String msg) {
                mType = 1;
                showBaseToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统通知设置返回后，把通知开关告诉页面
        if (mAndroidInterface.isNotify) {
            mAndroidInterface.isNotify = false;
            mAndroidInterface.noticeSet("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_webview;
    }
}
