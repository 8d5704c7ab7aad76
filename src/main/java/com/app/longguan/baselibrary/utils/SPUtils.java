/*
 * Key-value storage in one private SharedPreferences file, reached through the application context
 * on each call. Writes use apply, so the in-memory value changes at once and the disk write
 * happens in the background. Reads return null or false for keys that are missing.
 */
package com.app.longguan.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.longguan.baselibrary.BaseAppliction;

/**
 * SharedPreferences 存储工具类
 */
public class SPUtils {

    private static final String FILE_NAME = "vsgo_sp";

    /**
     * Looked up on each call, so BaseAppliction must already hold its application context before
     * the first use; the platform caches the instance by file name.
     */
    private static SharedPreferences getSp() {
        return BaseAppliction.getAppConext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 没有保存时返回 null
     */
    public static String getString(String key) {
        return getSp().getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存时返回 false
     */
    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void remove(String key) {
        // After a remove, getString returns null and getBoolean returns false for that key.
        getSp().edit().remove(key).apply();
    }
}
