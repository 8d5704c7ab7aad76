/*
 * Callback pair that receives either a typed success response or an error message.
 */
package com.jx.vsgo.base.net;

/**
 * 回调接口，在请求成功或者失败时回调
 */
public interface CallBackImp<T extends BaseResponse> {
    void onSuccess(T data);

    void onError(String msg);
}
