/*
 * Sets app-wide UI defaults. A static block runs once when the class loads: it sets the classic
 * refresh header's pull, refreshing and finished texts and registers creators that give each
 * RefreshView a classic header and a classic footer with drawable size 20. onCreate then keeps the
 * application as a static context and picks the loading, error and empty layouts for StateConfig.
 */
package com.jx.vsgo;

import android.content.Context;

import com.app.longguan.baselibrary.BaseAppliction;
import com.drake.statelayout.StateConfig;
import com.jx.vsgo.view.RefreshView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class CSGOAppliction extends BaseAppliction {

    public static Context mCtx;

    static {

        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "刷新中...";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";


        RefreshView.setDefaultRefreshHeaderCreator((context, layout) -> {
            //指定为经典Header
            return new ClassicsHeader(context);
        });
        RefreshView.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mCtx is null until onCreate runs, so static users must not read it earlier.
        mCtx = this;
        initRefresh();
    }

    private void initRefresh() {
        StateConfig.setLoadingLayout(R.layout.loading_state);
        StateConfig.setErrorLayout(R.layout.loading_error);
        StateConfig.setEmptyLayout(R.layout.loading_empty);
    }


}
