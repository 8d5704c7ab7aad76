/*
 * Loads the exclusive chart page into an AgentWeb view inside ll_root when the fragment's lazy
 * load fires, and gives the page an AndroidInterface bound to the host activity. initViews must
 * run before lazyLoadData, because ll_root is looked up only there.
 */
package com.jx.vsgo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMVPFragment;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.bridge.js.AndroidInterface;
import com.jx.vsgo.utils.LoginInfoUtils;

/**
 * 购买：饰品概览专属列表页面，页面通过 android 对象调用 AndroidInterface
 */
public class BuyFragment extends BaseMVPFragment {
    private LinearLayout ll_root;

    public static BuyFragment newInstance() {
        Bundle bundle = new Bundle();
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View root) {
        ll_root = root.findViewById(R.id.ll_root);
    }

    @Override
    public void lazyLoadData() {
        // The address is the fixed host, the SPECIAL_CHART_VIEW path and the stored token joined
        // as text. With no stored token, Java string joining appends the word null.
        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://h5.shop.example/" + ApiService.SPECIAL_CHART_VIEW + LoginInfoUtils.getToken());
        // The cast requires the host activity to be a BaseMvpActivity.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, (BaseMvpActivity) getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_layout;
    }
}
