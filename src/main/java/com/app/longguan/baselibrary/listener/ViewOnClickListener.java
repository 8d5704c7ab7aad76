/*
 * A click listener that forwards to onSingleClick at most once per 500 ms for each listener
 * instance.
 */
package com.app.longguan.baselibrary.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击，间隔内的点击只响应第一次
 */
public abstract class ViewOnClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Half of Long.MIN_VALUE keeps now minus this value from overflowing, so the first click
     * always passes; now 1000 gives a huge positive gap, where MIN_VALUE itself would wrap to a
     * negative one.
     */
    private long mLastClickTime = Long.MIN_VALUE / 2;

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot block clicks or let
        // them through.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View view);
}
