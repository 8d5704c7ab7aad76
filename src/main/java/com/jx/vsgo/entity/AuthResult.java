/*
 * Pulls resultStatus and result_code out of the key-value map returned by an authorization call.
 * resultStatus is read directly; the result string is scanned for result_code, whose value can
 * have a wrapping quote or brace stripped. A missing map or an empty result leaves the matching
 * fields null.
 */
package com.jx.vsgo.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * @param rawResult      支付宝 SDK 返回的结果，包含 resultStatus、result、memo
     * @param removeBrackets 是否去掉取值两端的引号或大括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // result 格式为 key="value"&key="value"
        for (String item : result.split("&")) {
            int index = item.indexOf('=');
            // index > 0 requires a non-empty key; when result_code appears more than once, the
            // last one wins.
            if (index > 0 && "result_code".equals(item.substring(0, index))) {
                resultCode = removeBrackets(item.substring(index + 1), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading and one trailing character, each checked on its own: 200 in
     * double quotes becomes 200, and a quote on only the left is still removed.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"") || str.startsWith("{")) {
                str = str.substring(1);
            }
            if (str.endsWith("\"") || str.endsWith("}")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
