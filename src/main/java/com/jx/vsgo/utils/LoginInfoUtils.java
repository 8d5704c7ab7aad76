/*
 * Keeps login state in SPUtils key-value storage: the token as a string, the whole member-info
 * response as Gson JSON, and a first-launch flag. Every read and write goes straight to storage,
 * with no cached copy in memory.
 */
package com.jx.vsgo.utils;

import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.google.gson.Gson;
import com.jx.vsgo.entity.resp.RespLoginMemberInfoEntity;

public class LoginInfoUtils {

    private static final String TOKEN = "token";

    private static final String USER_INFO = "userInfo";

    /**
     * Public, unlike the other keys, so other code can read or clear this flag by name.
     */
    public static final String IS_FIRST_INTO = "isFirstInto";

    public static void saveToken(String token) {
        SPUtils.putString(TOKEN,token);
    }

    public static String getToken() {
        return SPUtils.getString(TOKEN);
    }

    public static void removeToken() {
        SPUtils.remove(TOKEN);
    }

    /**
     * The whole response object is stored, but getUserInfo hands back only its inner data entity.
     */
    public static void saveUerInfo(RespLoginMemberInfoEntity userInfo) {
        SPUtils.putString(USER_INFO, new Gson().toJson(userInfo));
    }

    public static RespLoginMemberInfoEntity.DataEntity getUserInfo(){
        // When GsonToBean returns null, for example if no info was saved, the method returns null
        // instead of throwing.
        RespLoginMemberInfoEntity userInfo = GsonUtils.GsonToBean(SPUtils.getString(USER_INFO),RespLoginMemberInfoEntity.class);
        if(userInfo != null) {
            return userInfo.getData();
        }
        return null;
    }

    public static void saveFirstInto(boolean isFirst) {
        SPUtils.putBoolean(IS_FIRST_INTO, isFirst);
    }

    public static boolean isFirstInto() {
        return SPUtils.getBoolean(IS_FIRST_INTO);
    }
}
