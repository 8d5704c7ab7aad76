/*
 * Common envelope fields that every response entity inherits. Gson fills them by field name, and
 * code stays 0 when the key is absent.
 */
package com.jx.vsgo.base.net;

/**
 * 接口返回的基础数据，code 为 200 时表示成功
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
