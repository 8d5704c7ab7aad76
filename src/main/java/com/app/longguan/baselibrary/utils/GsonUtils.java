/*
 * Parses JSON text into a given class with one shared Gson instance, and turns empty input or
 * malformed JSON into null.
 */
package com.app.longguan.baselibrary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 解析工具类
 */
public class GsonUtils {

    private static final Gson mGson = new Gson();

    /**
     * json 串转成对象，空串或解析失败返回 null
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Both null and "" return null without calling Gson.
        if (TextUtils.isEmpty(gsonString)) {
            return null;
        }
        try {
            return mGson.fromJson(gsonString, cls);
        } catch (JsonParseException e) {
            LogUtils.error("GsonToBean 解析失败：" + e.getMessage());
            return null;
        }
    }
}
