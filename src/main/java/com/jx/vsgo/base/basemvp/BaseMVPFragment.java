/*
 * Base fragment for MVP screens. initData creates or reuses a ProxyFragment over this view, calls
 * its bindPresenter, then hands off to initMvpData. onDestroy calls unBindPresenter on that same
 * proxy. It also offers an alert dialog built on the UI thread, and shows onErrorView messages as
 * long toasts.
 */
package com.jx.vsgo.base.basemvp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class BaseMVPFragment extends BaseFragment implements BaseView {
    private ProxyFragment proxyFragment;
    protected AlertDialog.Builder alertDialog;
    protected boolean hasGotToken = false;

    /**
     * Returns the existing proxy if one was already made, so a repeated initData binds through the
     * same object instead of creating a second proxy.
     */
    private ProxyFragment createProxyFragment() {
        if (proxyFragment == null) {
            return new ProxyFragment(this);
        } else {
            return proxyFragment;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        proxyFragment = createProxyFragment();
        proxyFragment.bindPresenter();
        initMvpData(savedInstanceState);
    }
    /**
     * Hook for subclasses. It runs after bindPresenter, so any setup done here comes after the
     * presenters are bound.
     */
    public void initMvpData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proxyFragment.unBindPresenter();
    }

    /**
     * Posts to the UI thread through getActivity(), so it can be called from a background
     * callback, but only while the fragment is attached to an activity.
     */
    protected void alertText(final String title, final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public void onErrorView(String msg) {
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}
