/*
 * Thin wrappers that log at error or debug level under one fixed tag.
 */
package com.app.longguan.baselibrary.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "Vsgo";

    public static void error(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
