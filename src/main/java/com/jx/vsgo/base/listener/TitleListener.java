/*
 * A callback that receives the title-bar view that was clicked.
 */
package com.jx.vsgo.base.listener;

import android.view.View;

/**
 * 标题栏点击回调
 */
public interface TitleListener {
    void onClick(View view);
}
