/*
 * Adds nothing to SmartRefreshLayout; its two constructors let the view be created in code or
 * inflated from layout XML.
 */
package com.jx.vsgo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用统一的下拉刷新、上拉加载控件
 */
public class RefreshView extends SmartRefreshLayout {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
