/*
 * An unchecked exception carrying a server message; the code argument is not stored.
 */
package com.jx.vsgo.base.net;

/**
 * 接口数据异常，message 为提示语
 */
public class ApiException extends RuntimeException {

    public ApiException(String code, String msg) {
        super(msg);
    }
}
