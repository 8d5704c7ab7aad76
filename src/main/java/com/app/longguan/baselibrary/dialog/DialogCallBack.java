/*
 * A single callback that hands a dialog's inflated root view to the caller so it can set up the
 * child views.
 */
package com.app.longguan.baselibrary.dialog;

import android.view.View;

/**
 * 弹窗布局创建后回调，用于初始化控件
 */
public interface DialogCallBack {
    void initView(View view);
}
