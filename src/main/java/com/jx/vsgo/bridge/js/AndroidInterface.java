/*
 * Bridges JavaScript calls from an AgentWeb page to native Android actions on the hosting
 * activity. The page passes a string, usually JSON, to methods marked @JavascriptInterface.
 * Payment and recharge calls parse that JSON, post work to the main thread, show a loading dialog
 * and call OrderModel, then hand the server's signed data to the Alipay helper or the WeChat SDK.
 * Other calls open web pages, system settings, a share chooser or an app market, or report
 * permission or notification state back. The notification state goes back by reloading a page URL.
 * State shared across calls is the main-thread handler, the hosting activity (used as both Context
 * and UI) and the isNotify flag.
 */
package com.jx.vsgo.bridge.js;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.WalletRechargeEntity;
import com.jx.vsgo.entity.WebShareEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayAppEntity;
import com.jx.vsgo.entity.resp.order.RespOrderPayWeChatAppEntity;
import com.jx.vsgo.manage.model.OrderModel;
import com.jx.vsgo.pay.PayHelper;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.utils.JsonUtil;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.jx.vsgo.utils.PermissionUtils;
import com.jx.vsgo.utils.StringUtils;
import com.jx.vsgo.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

/**
 * One instance is bound to one activity and one AgentWeb, so every page action acts on that
 * activity.
 */
public class AndroidInterface {
    private final Context context;
    private final AgentWeb agent;
    /**
     * Bridge methods are not called on the UI thread, so dialogs, toasts, finish() and WebView
     * loads are posted through this main-looper handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BaseMvpActivity webViewActivity;
    /**
     * One OrderModel is shared by all payment and recharge requests made from this page.
     */
    OrderModel orderModel = new OrderModel();
    /**
     * Set to true when the page opens notification settings and never reset in this class, so
     * other code can tell the user may have changed the setting.
     */
    public boolean isNotify = false;

    /**
     * The activity is kept twice: as a plain Context for SDK and Intent calls, and as
     * BaseMvpActivity for the loading dialog and toast helpers.
     */
    public AndroidInterface(AgentWeb agent, BaseMvpActivity context) {
        this.agent = agent;
        this.context = context;
        this.webViewActivity = context;
    }


    /**
     * 订单支付
     *
     * @param msg payType 0 余额支付 1 支付宝支付 2 微信支付，统一jason解析
     */
    @JavascriptInterface
    public void payOrderInfo(final String msg) {
        // An empty or null message is ignored, so the page gets no callback in that case.
        if (TextUtils.isEmpty(msg))
            return;
        Log.e("payOrderInfo", "msg ====" + msg);
        // The same WalletRechargeEntity type is used for order payment and wallet recharge; only
        // payType and orderId are read here.
        final WalletRechargeEntity entity = GsonUtils.GsonToBean(msg, WalletRechargeEntity.class);
        String payType = entity.getPayType();
        // Only "0", "1" and "2" start a request; any other payType does nothing.
        switch (payType) {
            case "0":
                // Each branch shows the loading dialog before the request, and each callback
                // closes it with loadingSuccess or loadingFail before doing anything else.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewActivity.loadingDialog();
                        orderModel.orderPayApp("0", entity.getOrderId(), new ResultCallBack<RespOrderPayAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayAppEntity response) {
                                webViewActivity.loadingSuccess();
                                // On balance payment the page is closed only when the server sends
                                // a message; an empty message leaves the AgentWebViewActivity open
                                // with no toast.
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    webViewActivity.showBaseToast(response.getMsg());
                                    AppManager.getInstance().finishActivity(AgentWebViewActivity.class);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                webViewActivity.loadingFail();
                                webViewActivity.showBaseToast(errorMsg);
                            }
                        });
                    }
                });

                break;
            case "1":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewActivity.loadingDialog();
                        orderModel.orderPayApp("1", entity.getOrderId(), new ResultCallBack<RespOrderPayAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayAppEntity response) {
                                webViewActivity.loadingSuccess();
                                RespOrderPayAppEntity.DataEntity data = response.getData();
                                // The server returns the Alipay order string already signed, so it
                                // is passed to PayHelper as is; a null data object ends the flow
                                // silently.
                                if (data != null)
                                    PayHelper.aliAuthV2(context, data.getPayStr());
                            }

                            @Override
                            public void onError(String errorMsg) {
                                webViewActivity.loadingFail();
                                webViewActivity.showBaseToast(errorMsg);
                            }
                        });
                    }
                });

                break;
            case "2":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewActivity.loadingDialog();
                        orderModel.orderPayAppWechat("2", entity.getOrderId(), new ResultCallBack<RespOrderPayWeChatAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayWeChatAppEntity response) {
                                webViewActivity.loadingSuccess();
                                RespOrderPayWeChatAppEntity.DataEntity data = response.getData();
                                // The WeChat response carries every PayReq field pre-signed by the
                                // server; the client only copies them across.
                                if (data != null) {
                                    RespOrderPayWeChatAppEntity.DataEntity.PayStrEntity payStr = data.getPayStr();
                                    // The API is created and registered for the app id on each
                                    // payment before sendReq, which the SDK needs in order to
                                    // route the request.
                                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq request = new PayReq();
                                    //封装一些参数
                                    request.appId = payStr.getAppid();
                                    request.partnerId = payStr.getPartnerId();
                                    request.prepayId = payStr.getPrepayId();//预支付订单
                                    request.nonceStr = payStr.getNonceStr();//随机字符串
                                    request.timeStamp = payStr.getTimestamp();//时间戳
                                    request.packageValue = payStr.getPackageVal();
                                    request.sign = payStr.getSign();//签名
                                    // sendReq only hands off to WeChat; the payment result comes
                                    // back through the SDK's own callback, not through this
                                    // method.
                                    iwxapi.sendReq(request);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                webViewActivity.loadingFail();
                                webViewActivity.showBaseToast(errorMsg);
                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * 钱包充值
     *
     * @param msg rechargeType 充值类型(1:微信充值，2支付宝)
     */
    @JavascriptInterface
    public void walletRecharge(final String msg) {
        // As in payOrderInfo, empty input is ignored and unknown rechargeType values fall through
        // the switch with no effect.
        if (TextUtils.isEmpty(msg))
            return;
        Log.e("walletRecharge", "msg ====" + msg);
        final WalletRechargeEntity entity = GsonUtils.GsonToBean(msg, WalletRechargeEntity.class);
        // The page's codes differ from the server's: page "1" (WeChat) is sent as "2", page "2"
        // (Alipay) as "1". This matches payOrderInfo, where "2" means WeChat and "1" Alipay.
        switch (entity.getRechargeType()) {
            case "1": {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewActivity.loadingDialog();
                        // The amount string goes to the server as given by the page, with no
                        // parsing or range check here.
                        orderModel.walletWechatRecharge(entity.getRechargeAmount(), "2", new ResultCallBack<RespOrderPayWeChatAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayWeChatAppEntity response) {
                                webViewActivity.loadingSuccess();
                                RespOrderPayWeChatAppEntity.DataEntity data = response.getData();
                                if (data != null) {
                                    RespOrderPayWeChatAppEntity.DataEntity.PayStrEntity payStr = data.getPayStr();
                                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq request = new PayReq();
                                    //封装一些参数
                                    request.appId = payStr.getAppid();
                                    request.partnerId = payStr.getPartnerId();
                                    request.prepayId = payStr.getPrepayId();//预支付订单
                                    request.nonceStr = payStr.getNonceStr();//随机字符串
                                    request.timeStamp = payStr.getTimestamp();//时间戳
                                    request.packageValue = payStr.getPackageVal();
                                    request.sign = payStr.getSign();//签名
                                    iwxapi.sendReq(request);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                webViewActivity.loadingFail();
                                webViewActivity.showBaseToast(errorMsg);
                            }
                        });
                    }
                });

                break;
            }
            case "2": {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewActivity.loadingDialog();
                        // Alipay recharge follows the same path as Alipay order payment: the
                        // signed string from the server goes straight to PayHelper.
                        orderModel.walletRecharge(entity.getRechargeAmount(), "1", new ResultCallBack<RespOrderPayAppEntity>() {
                            @Override
                            public void onSuccess(RespOrderPayAppEntity response) {
                                webViewActivity.loadingSuccess();
                                RespOrderPayAppEntity.DataEntity data = response.getData();
                                if (data != null) {
                                    PayHelper.aliAuthV2(context, data.getPayStr());
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                webViewActivity.loadingFail();
                                webViewActivity.showBaseToast(errorMsg);
                            }
                        });
                    }
                });
                break;
            }
        }
    }

    /**
     * 关闭当前页面
     *
     * @param msg
     */
    @JavascriptInterface
    public void selectarr(final String msg) {
        // The message is only logged; the call always closes the current activity on the main
        // thread.
        Log.e("shareDetail", "routeUrl ====" + msg);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewActivity.finish();
            }
        });
    }

    /**
     * 前往系统消息通知设置
     *
     * @param msg
     */
    @JavascriptInterface
    public void tosysNotice(final String msg) {
        Log.e("shareDetail", "routeUrl ====" + msg);
        // The flag is set before trying to open settings, so it is true even if both settings
        // screens fail to open.
        isNotify = true;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // 新版系统读取的参数
            intent.putExtra("android.provider.extra.APP_PACKAGE", webViewActivity.getPackageName());
            // Extras are put under both the newer keys and the older app_package and app_uid keys,
            // so one Intent serves both kinds of system settings screen.
            intent.putExtra("android.intent.extra.CHANNEL_ID", webViewActivity.getApplicationInfo().uid);
            // 旧版系统读取的参数
            intent.putExtra("app_package", webViewActivity.getPackageName());
            intent.putExtra("app_uid", webViewActivity.getApplicationInfo().uid);
            webViewActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // If the notification settings screen cannot be started, the app's general details
            // page is opened instead, addressed by a package: URI.
            Uri uri = Uri.fromParts("package", webViewActivity.getPackageName(), null);
            intent.setData(uri);
            webViewActivity.startActivity(intent);
        }
    }

    /**
     * android通知是否开启
     *
     * @param msg
     */
    @JavascriptInterface
    public void noticeSet(final String msg) {
        Log.e("noticeSet", "noticeSet");
        // Without an AgentWeb there is no page to reload, so nothing is reported.
        if (agent != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notification = (NotificationManager) webViewActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    boolean notificationsEnabled = notification.areNotificationsEnabled();
                    Log.e("shareDetail", "areNotificationsEnabled  = " + notificationsEnabled);
                    // The result goes back by loading a page URL, not by a JS callback: an enabled
                    // setting appends "&sysNoticeSwitch=true" after the current login token.
                    agent.getUrlLoader().loadUrl("https://h5-test.example/noticeSet" +
                            "?token=" + LoginInfoUtils.getToken() +
                            "&sysNoticeSwitch=" + notificationsEnabled);
                }
            });
        }
    }

    @JavascriptInterface
    public void shareDetail(final String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        Log.e("shareDetail", "routeUrl ====" + msg);
        // A null parse result is skipped; otherwise the route URL is shared as plain text under
        // the given title.
        final WebShareEntity entity = GsonUtils.GsonToBean(msg, WebShareEntity.class);
        if (entity != null)
            shareWebPage(entity.getRouteUrl(), entity.getTitle());
    }

    @JavascriptInterface
    public void logoff(final String msg) {
        // Unlike exit, this runs directly on the calling thread rather than posting to the main
        // handler; the token is cleared before the login screen starts.
        LoginInfoUtils.removeToken();
        webViewActivity.finish();
        webViewActivity.startActivity(new Intent(context, LoginActivity.class));

    }


    /**
     * 支付
     *
     * @param msg 暂时未用
     */
    @JavascriptInterface
    public void payAction(final String msg) {
        Log.e("Info", "payAction");
    }

    /**
     * 更新
     *
     * @param msg
     */
    @JavascriptInterface
    public void update(final String msg) {
        Log.e("Info", "update ====");
        // The app's own package id is passed with no target store, so any installed market app may
        // take the request.
        launchAppDetail("com.jx.vsgo", null);
    }

    /**
     * 退出登录
     *
     * @param msg
     */
    @JavascriptInterface
    public void exit(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginInfoUtils.removeToken();
                webViewActivity.finish();
                webViewActivity.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * 设备返回键
     *
     * @param msg 暂时未用
     */
    @JavascriptInterface
    public void back(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // AgentWeb's back handler is asked first. If it reports true, the page stays open;
                // otherwise the activity closes, as with the hardware back key.
                if (agent != null && agent.getIEventHandler().back()) {
                    Log.e("Info", "main Thread: 无上级");
                } else {
                    webViewActivity.finish();
                }
            }
        });
    }

    /**
     * 请求权限
     *
     * @param param 转入参数。若转入read或write查询时则所有相关权限都将涵盖
     */
    @JavascriptInterface
    public String applyPermission(String param) {
        // Returns doPermission's string result, or null for an empty or unsupported parameter;
        // exceptions are not caught here.
        return doPermission(context, param, false);
    }

    /**
     * 仅获取权限。若有权限返回true，无权限则返回false。不进行权限申请。
     *
     * @param param 转入参数。若转入read或write查询时则所有相关权限都将涵盖
     */
    @JavascriptInterface
    public String checkGrantPermission(String param) {
        // Check-only mode maps an IllegalStateException to the string "false", so the page gets a
        // boolean-like answer instead of a failure.
        try {
            return doPermission(context, param, true);
        } catch (IllegalStateException e) {
            return Boolean.FALSE.toString();
        }
    }

    /**
     * 跳转至steam登录页
     *
     * @param param
     */
    @JavascriptInterface
    public void bindSteam(String param) {
        CookieManager.getInstance().removeAllCookies(null);
        Intent intent = new Intent(context, AgentWebViewActivity.class);
        // Cookies are cleared just before the store login page opens, so the new WebView starts
        // with no saved session.
        intent.putExtra("url", ApiService.STEAM_STORE_LOGIN);
        intent.putExtra("title", "绑定Steam");
        webViewActivity.startActivity(intent);
    }

    /**
     * 查看apiKey
     *
     * @param param
     */
    @JavascriptInterface
    public void lookSteamApiKey(String param) {
        Intent intent = new Intent(context, AgentWebViewActivity.class);
        intent.putExtra("url", ApiService.STEAM_API_KEY);
        intent.putExtra("title", "查看ApiKey");
        webViewActivity.startActivity(intent);
    }

    /**
     * 查看交易链接
     *
     * @param param
     */
    @JavascriptInterface
    public void lookSteamTransactionUrl(String param) {
        Intent intent = new Intent(context, AgentWebViewActivity.class);
        // The page's parameter is put into the transaction URL template by String.format; a
        // template with no placeholder ignores it.
        intent.putExtra("url", String.format(ApiService.STEAM_TRANSACTION_URL, param));
        intent.putExtra("title", "查看交易链接");
        webViewActivity.startActivity(intent);
    }

    /**
     * 打开url 跳转新页面
     *
     * @param response ex:{ "url":"","title":""}
     */
    @JavascriptInterface
    public void openUrl(String response) {
        JsonObject jsonObject = JsonUtil.getJsonObject(response);
        // A null parse result throws NullPointerException here. A missing "url" or "title" key
        // gives a null JsonElement, so getAsString throws, and no page opens.
        String url = Objects.requireNonNull(jsonObject).get("url").getAsString();
        String title = Objects.requireNonNull(jsonObject).get("title").getAsString();
        Intent intent = new Intent(context, AgentWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        webViewActivity.startActivity(intent);
    }

    /**
     * 处理权限
     *
     * @param param     转入参数
     * @param checkOnly true: 仅检查权限。false: 申请权限
     * @return 具体内容请参见各个功能
     */
    private static String doPermission(Context context, String param, Boolean checkOnly) {
        // Empty input and unsupported names both show a toast and return null, so the page must
        // handle null as well as the permission result.
        if (StringUtils.isEmpty(param)) {
            ToastUtil.showToast(context, "参数错误").show();
            return null;
        }

        // The name is trimmed first, so " read " matches "read"; matching is case-sensitive, so
        // "Read" is rejected.
        switch (param.trim()) {
            case "photo":
                return PermissionUtils.photoPermissions(context, checkOnly).toString();
            case "read":
                return PermissionUtils.readStoragePermissions(context, checkOnly).toString();
            case "write":
                return PermissionUtils.writeStoragePermissions(context, checkOnly).toString();
            default:
                ToastUtil.showToast(context, "不支持此权限申请，请联系安卓客户端开发同事").show();
                return null;
        }
    }

    /**
     * web 页面分享
     *
     * @param url
     * @param title
     */
    private void shareWebPage(String url, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        // The chooser lets the user pick any app that accepts plain text; the title is only the
        // chooser's heading.
        Intent chooser = Intent.createChooser(intent, title);
        webViewActivity.startActivity(chooser);
    }

    /**
     * description： 跳转应用市场
     *
     * @param param
     * @param targetPackage ：指定应用市场包名,传空默认选择应用市场
     */
    public void launchAppDetail(String param, String targetPackage) {
        try {
            if (TextUtils.isEmpty(param)) return;
            Uri uri = Uri.parse("market://details?id=" + param);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A non-empty targetPackage limits the Intent to that one store app; if it is not
            // installed, starting the activity throws and the catch below handles it.
            if (!TextUtils.isEmpty(targetPackage)) intent.setPackage(targetPackage);
            // NEW_TASK puts the store in its own task rather than on top of this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webViewActivity.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start a market app, such as none being installed, is only logged, so
            // the page gets no error back.
            e.printStackTrace();
        }
    }


}
