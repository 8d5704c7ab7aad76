/*
 * Routes RxJava results from ApiManager calls to a CallBackImp. onNext treats the parsed code
 * field as the outcome: 200 goes to onSuccess, anything else goes to onError, and 401 also clears
 * the stored token and opens the login screen. onError turns transport failures into readable
 * messages. The callback must be set with setmCallBackImp before subscribing, because onNext and
 * onError use it without a null check.
 */
package com.jx.vsgo.base.net;

import android.content.Intent;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jx.vsgo.CSGOAppliction;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.utils.LoginInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 统一处理请求成功或者失败的回掉，这个类需要在订阅接口的时候使用
 */
public class BaseObserver<M extends BaseResponse> implements Observer<M> {

    private CallBackImp mCallBackImp;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(M response) {
        if (response.getCode() == 200) { //200代表请求成功
            mCallBackImp.onSuccess(response);
        } else { //失败
            mCallBackImp.onError(response.getMsg());
            // A 401 arrives here as a JSON code because CustomGsonResponseBodyConverter passes
            // non-200 bodies through as BaseResponse. FLAG_ACTIVITY_NEW_TASK is required because
            // the activity is started from the application context rather than from an activity.
            if(response.getCode()==401){
                LoginInfoUtils.removeToken();
                Intent intent = new Intent(CSGOAppliction.getAppConext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CSGOAppliction.getAppConext().startActivity(intent);
            }
        }
    }

    /**
     * Returns this so the call can be chained straight into subscribe(...).
     */
    public BaseObserver setmCallBackImp(CallBackImp mCallBackImp) {
        this.mCallBackImp = mCallBackImp;
        return this;
    }

    /**
     * 对错误进行统一处理
     *
     * @param t
     */
    @Override
    public void onError(Throwable t) {
        t.fillInStackTrace();

        LogUtils.error("BaseObserver  onError--------------------" + t.fillInStackTrace() + "\n" + t.getMessage());
        // Retrofit's RxJava adapter raises HttpException for non-2xx HTTP statuses. 404 and 500
        // get a fixed message; other statuses read the error body.
        if (t instanceof HttpException) {
            String msg = "服务器错误!";

            HttpException exception = (HttpException) t;
            if (exception.code() == 404 || exception.code() == 500) {
                mCallBackImp.onError(msg);
            } else {
                ResponseBody body = exception.response().errorBody();
                String msgs = "";
                Gson gson = new Gson();
                Map<String, Object> map;
                // With no error body, the method returns without calling the callback.
                if (body == null) {
                    return;
                } else {
                    try {
                        if ((msg = body.string()) == null) {
                            return;
                        } else {
                            // The error body is parsed as a generic map and only its msg entry is
                            // used. For example, {"msg":"expired"} gives onError("expired"), while
                            // a body that fails to parse or lacks msg gives onError("").
                            Type type = new TypeToken<Map<String, Object>>() {
                            }.getType();
                            map = gson.fromJson(msg, type);
                            if (map != null && map.get("msg") != null) {
                                msgs = String.valueOf(map.get("msg"));
                            }
                        }

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }

                    mCallBackImp.onError(msgs);
                }

            }
        } else if (t instanceof IOException) {
            // Reached for I/O failures, including the 3-second timeouts set in ImpRetrofitClient,
            // since SocketTimeoutException is an IOException.
            mCallBackImp.onError("连接失败");
        } else if (t instanceof ApiException) {
            // ApiException comes from CustomGsonResponseBodyConverter when extra data follows the
            // parsed JSON; its message is passed on as is.
            mCallBackImp.onError(t.getMessage());
        } else {
            mCallBackImp.onError("加载失败!");
        }

    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
        LogUtils.debug("BaseObserver-------------------完成onComplete");
    }

}
