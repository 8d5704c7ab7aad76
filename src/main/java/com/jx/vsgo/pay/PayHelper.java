/*
 * Starts Alipay account authorization on a worker thread and reports the outcome as a Toast, and
 * separately sends a WeChat authorization request. aliAuthV2 stores the application context in a
 * static field, runs AuthTask.authV2 on a new thread, and posts the returned map to the static
 * mHandler tagged SDK_AUTH_FLAG. The handler wraps the map in AuthResult, logs it, and shows
 * success only when resultStatus equals "9000".
 */
package com.jx.vsgo.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.jx.vsgo.entity.AuthResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付操作
 */
public class PayHelper {

    /**
     * Tags messages carrying auth results; handleMessage ignores any other what value.
     */
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Created when the class loads; a no-argument Handler binds to the looper of that thread, so
     * the Toasts run there.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();

                    LogUtils.error("状态码 resultCode =  " + authResult.getResultCode() + "  resultStatus = " + resultInfo);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // mContext stays null until aliAuthV2 has run once, so the Toast is
                        // skipped rather than failing.
                        if (mContext != null) {
                            Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (mContext != null) {
                            Toast.makeText(mContext, "支付失败！", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static Context mContext;

    /**
     * 支付宝账户授权业务
     */
    public static void aliAuthV2(Context context, final String authInfo) {
        // The application context is kept in a static field so the handler can show a Toast; each
        // call replaces the previous one.
        mContext = context.getApplicationContext();
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask((Activity) context);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // The result map travels as msg.obj and is cast back to Map in handleMessage.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    public static void wechatPay(Context context) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // The same APP_ID string is used for creating the API object and for registerApp, which
        // happens before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);


        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests an authorization scope that includes user information.
        req.scope = "snsapi_userinfo";

        req.state = "none";


        api.sendReq(req);
    }
}
