/*
 * A result callback: onSuccess receives the parsed value and onError receives a message text.
 */
package com.jx.vsgo.base.net;

/**
 * 业务层回调，把请求结果交给界面
 */
public interface ResultCallBack<T> {
    void onSuccess(T t);

    void onError(String msg);
}
