/*
 * Tests of AgentWebViewActivity and its AndroidInterface bridge: Steam binding from the login
 * cookie, balance, Alipay and WeChat payment, wallet recharge, page navigation, sharing,
 * notification settings, permissions, sign-out, the WeChat pay result screen and the top tips
 * dialog from GlobalDialog. Screens are built with Robolectric's ActivityController, and bridge
 * calls go through fromPage, which runs them on a separate Looper thread while the main looper
 * keeps running, answering permission requests with DENY or GRANT. WeChat is simulated by
 * installWechat, and its pay results are built by wechatPayResult.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.R;
import com.jx.vsgo.base.net.ApiService;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.bridge.js.AndroidInterface;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.manage.model.OrderModel;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.ui.dialog.GlobalDialog;
import com.jx.vsgo.ui.dialog.TipsTopDialog;
import com.jx.vsgo.ui.fragment.UserFragment;
import com.jx.vsgo.utils.LoginInfoUtils;
import com.jx.vsgo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steam binding, the web screen and its bridge, WeChat pay results and the top tips dialog. */
public class WebTest extends AppTest {
    private static final String SHOP = "https://h5.shop.example/";
    private static final String STEAM_PAGE = "https://store.steampowered.com/login";
    /**
     * These equal PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED, the values returned for
     * each requested permission.
     */
    private static final int DENY = -1, GRANT = 0;

    @Test
    public void steamSignInBindsTheSteamIdOfItsCookie() throws Exception {
        String phone = "13700000021";
        View user = fragment(mainOn(phone, R.id.ln_five), UserFragment.class).getView();
        waitFor(() -> texts(user).contains("暂未绑定steam"));
        user.findViewById(R.id.tv_steam).performClick();
        AgentWebViewActivity steam = start(AgentWebViewActivity.class, nextStarted());
        WebView page = webView(steam);
        // Without a steamLoginSecure cookie, finishing the page binds nothing, leaving the id
        // empty and the screen open.
        CookieManager.getInstance().removeAllCookies(null);
        shadowOf(page).getWebViewClient().onPageFinished(page, STEAM_PAGE);
        idle();
        assertEquals("", backend.steamIdOf(phone));
        assertFalse(steam.isFinishing());

        // The cookie holds the Steam id, then %7C%7C (an encoded "||"), then the rest; only the
        // part before the separator is bound, and the screen then finishes.
        CookieManager.getInstance().setCookie(STEAM_PAGE, "steamLoginSecure=76561198000000000%7C%7Cabc");
        shadowOf(page).getWebViewClient().onPageFinished(page, STEAM_PAGE);
        waitFor(steam::isFinishing);
        assertEquals("76561198000000000", backend.steamIdOf(phone));
        user.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> texts(user).contains("steam交易正常"));
        // Once the account is bound, tv_steam opens the steamAccount page rather than the Steam
        // login.
        user.findViewById(R.id.tv_steam).performClick();
        assertTrue(nextStarted().getStringExtra("url").startsWith(SHOP + "steamAccount?token="));
    }

    @Test
    public void webScreenLoadsItsUrlUnderItsTitleWithTheBridge() {
        AgentWebViewActivity web = web(SHOP + "wallet");
        assertEquals(SHOP + "wallet", shadowOf(webView(web)).getLastLoadedUrl());
        // The title comes from the "title" extra that screen sets, and the back button finishes
        // the screen.
        assertEquals("页面", ((TextView) web.findViewById(R.id.tv_bar_title)).getText().toString());
        assertTrue(bridge(web) instanceof AndroidInterface);
        click(web, R.id.img_bar_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void balancePaymentPaysWhatTheBalanceCoversAndClosesTheWebScreens() throws Exception {
        signIn(PHONE);
        double balance = backend.balanceOf(PHONE);
        // The order screen is opened first so the test can check that a successful payment closes
        // it as well as the pay screen.
        AgentWebViewActivity order = web(SHOP + "productDetails");
        AgentWebViewActivity pay = web(SHOP + "payOrder");
        // Order O1002 is refused for insufficient balance and O1003 as already paid; neither
        // changes the balance, marks O1002 paid or closes the pay screen.
        fromPage(() -> bridge(pay).payOrderInfo("{\"payType\":\"0\",\"orderId\":\"O1002\"}"));
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        fromPage(() -> bridge(pay).payOrderInfo("{\"payType\":\"0\",\"orderId\":\"O1003\"}"));
        waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, backend.balanceOf(PHONE), 0.001);
        assertFalse(backend.orderPaid("O1002") || pay.isFinishing());

        fromPage(() -> bridge(pay).payOrderInfo("{\"payType\":\"0\",\"orderId\":\"O1001\"}"));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        assertTrue(backend.orderPaid("O1001"));
        // Paying O1001 takes 30 from the balance.
        assertEquals(balance - 30, backend.balanceOf(PHONE), 0.001);
    }

    @Test
    public void orderModelPayAppPaysTheOrder() {
        signIn("13900000000");
        List<String> answers = new ArrayList<>();
        // The list records whichever answer arrives, success message or error, so a failure shows
        // up in the assertion.
        new OrderModel().payApp("O2001", "0", new ResultCallBack<RespMessageTipsEntity>() {
            @Override
            public void onSuccess(RespMessageTipsEntity entity) {
                answers.add(entity.getMsg());
            }

            @Override
            public void onError(String msg) {
                answers.add(msg);
            }
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals("支付成功", answers.get(0));
        assertTrue(backend.orderPaid("O2001"));
    }

    @Test
    public void alipayAndWechatPaymentsHandThePayDataToTheirSdks() throws Exception {
        signIn(PHONE);
        installWechat();
        AgentWebViewActivity pay = web(SHOP + "payOrder");
        // payType 1 goes through the Alipay SDK, whose own dialog class shows and which ends with
        // a failure toast here.
        fromPage(() -> bridge(pay).payOrderInfo("{\"payType\":\"1\",\"orderId\":\"O1002\"}"));
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.alipay.sdk."));

        // payType 2 hands a PayReq to WeChat, its prepayId being "wx" followed by the order id;
        // the order stays unpaid because paying is only handed off.
        fromPage(() -> bridge(pay).payOrderInfo("{\"payType\":\"2\",\"orderId\":\"O1002\"}"));
        PayReq req = wechatPayReq();
        assertEquals(Arrays.asList("wx0000000000000000", "1900000000", "wxO1002", "Sign=WXPay"),
                Arrays.asList(req.appId, req.partnerId, req.prepayId, req.packageValue));
        assertFalse(req.sign.isEmpty());
        // The first broadcast must be the app registration message carrying the app id.
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0).getStringExtra("_mmessage_content"));
        assertFalse(backend.orderPaid("O1002"));
    }

    @Test
    public void walletRechargeGoesToWechatOrAlipayAndEmptyTextIsIgnored() throws Exception {
        signIn(PHONE);
        installWechat();
        AgentWebViewActivity wallet = web(SHOP + "wallet");
        // For recharge, type 1 goes to WeChat with a prepayId starting "wxR" and type 2 to Alipay,
        // the reverse of payOrderInfo's payType.
        fromPage(() -> bridge(wallet).walletRecharge("{\"rechargeType\":\"1\",\"rechargeAmount\":\"50\"}"));
        assertTrue(wechatPayReq().prepayId.startsWith("wxR"));
        fromPage(() -> bridge(wallet).walletRecharge("{\"rechargeType\":\"2\",\"rechargeAmount\":\"50\"}"));
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));

        int dialogs = ShadowDialog.getShownDialogs().size();
        // Empty JSON must be ignored by both calls: no new dialog and no started activity.
        fromPage(() -> {
            bridge(wallet).walletRecharge("");
            bridge(wallet).payOrderInfo("");
        });
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(nextStarted());
    }

    @Test
    public void wechatPayResultShowsItsToastAndCloses() throws Exception {
        // Result codes map to toasts pairwise: 0 success, -1 error, -2 user cancel, each with the
        // result screen finishing.
        int[] codes = {0, -1, -2};
        String[] toasts = {"支付成功", "支付错误-1", "用户取消-2"};
        for (int i = 0; i < codes.length; i++) {
            WXPayEntryActivity result = start(WXPayEntryActivity.class, wechatPayResult(codes[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void selectarrClosesAndBackGoesBackInThePageFirst() throws Exception {
        AgentWebViewActivity list = web(SHOP + "allcategories");
        // selectarr closes the web screen.
        fromPage(() -> bridge(list).selectarr(""));
        assertTrue(list.isFinishing());

        AgentWebViewActivity web = web(SHOP + "wallet");
        // With two history entries, the first back call steps back in the page, after which
        // nothing is left to go back to, and only the second call finishes the screen.
        shadowOf(webView(web)).pushEntryToHistory(SHOP + "wallet");
        shadowOf(webView(web)).pushEntryToHistory(SHOP + "wallet/detail");
        fromPage(() -> bridge(web).back(""));
        assertFalse(web.isFinishing());
        assertFalse(webView(web).canGoBack());
        fromPage(() -> bridge(web).back(""));
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeOpensPagesInANewWebScreen() throws Exception {
        AgentWebViewActivity web = web(SHOP + "settingsPage");
        // Each call opens a new AgentWebViewActivity with its own url and title, checked by
        // assertOpened; the transaction link fills the template with "123".
        fromPage(() -> bridge(web).openUrl("{\"url\":\"" + SHOP + "messagePage\",\"title\":\"通知\"}"));
        assertOpened(SHOP + "messagePage", "通知");
        fromPage(() -> bridge(web).bindSteam(""));
        assertOpened(ApiService.STEAM_STORE_LOGIN, "绑定Steam");
        fromPage(() -> bridge(web).lookSteamApiKey(""));
        assertOpened(ApiService.STEAM_API_KEY, "查看ApiKey");
        fromPage(() -> bridge(web).lookSteamTransactionUrl("123"));
        assertOpened(String.format(ApiService.STEAM_TRANSACTION_URL, "123"), "查看交易链接");
    }

    @Test
    public void shareOpensTheChooserAndUpdateTheMarket() throws Exception {
        AgentWebViewActivity web = web(SHOP + "productDetails");
        // shareDetail wraps an ACTION_SEND carrying routeUrl as its text in a chooser.
        fromPage(() -> bridge(web).shareDetail("{\"routeUrl\":\"" + SHOP + "p/1\",\"title\":\"分享\"}"));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SHOP + "p/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // update opens the market page for the app's own package.
        fromPage(() -> bridge(web).update(""));
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.jx.vsgo", market.getDataString());
    }

    @Test
    public void notificationSettingIsToldToThePageOnReturn() throws Exception {
        signIn(PHONE);
        ActivityController<AgentWebViewActivity> screen = screen(SHOP + "settingsPage");
        AgentWebViewActivity web = screen.get();
        // tosysNotice opens the app's notification settings, and on returning the page reloads
        // noticeSet with the current switch, false here after notifications were disabled.
        fromPage(() -> bridge(web).tosysNotice(""));
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.jx.vsgo", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        shadowOf(web.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        screen.pause().resume();
        idle();
        assertEquals("https://h5-test.example/noticeSet?token=" + LoginInfoUtils.getToken() + "&sysNoticeSwitch=false",
                shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void applyPermissionAsksUnlessGrantedAndAnswersTheUsersChoice() throws Exception {
        AgentWebViewActivity web = web(SHOP + "changeNickname");
        // Asking for photo returns the user's answer, but once CAMERA is already granted it
        // returns "true" even with DENY as the answer.
        assertEquals("false", applyPermission(web, "photo", DENY));
        assertEquals("true", applyPermission(web, "photo", GRANT));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("true", applyPermission(web, "photo", DENY));
    }

    @Test
    public void checkGrantPermissionAnswersWithoutAskingAndOddNamesShowAToast() throws Exception {
        AgentWebViewActivity web = web(SHOP + "changeNickname");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> answers = new ArrayList<>();
        int shown = ShadowToast.shownToastCount();
        fromPage(() -> {
            for (String name : new String[]{"photo", "read", "location"}) {
                answers.add(bridge(web).checkGrantPermission(name));
            }
        });
        // photo gives "false" as CAMERA is not granted, read gives "true" as READ_EXTERNAL_STORAGE
        // is, and an unknown name gives null with a custom toast.
        assertEquals(Arrays.asList("false", "true", null), answers);
        assertEquals("不支持此权限申请，请联系安卓客户端开发同事", customToast());
        assertNull(applyPermission(web, "", GRANT));
        assertEquals("参数错误", customToast());
        // Exactly two toasts are shown and no permission is ever requested.
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertNull(shadowOf(web).getLastRequestedPermission());
    }

    @Test
    public void logoffAndExitClearTheTokenAndOpenSignIn() throws Exception {
        // Runs the same checks for logoff and then exit; each must clear the token, finish the
        // screen and open sign-in.
        for (boolean logoff : new boolean[]{true, false}) {
            signIn(PHONE);
            AgentWebViewActivity web = web(SHOP + "settingsPage");
            fromPage(() -> {
                if (logoff) {
                    bridge(web).logoff("");
                } else {
                    bridge(web).exit("");
                }
            });
            assertNull(LoginInfoUtils.getToken());
            assertTrue(web.isFinishing());
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void globalDialogShowsOnlyTheMessageAtTheTop() {
        web(SHOP + "messagePage");
        TipsTopDialog tips = GlobalDialog.showDialog("您的饰品已售出");
        idle();
        assertTrue(tips.getDialog().isShowing());
        // The dialog sits at the top of its window and holds no text but the message.
        assertEquals(Gravity.TOP, tips.getDialog().getWindow().getAttributes().gravity);
        assertEquals(Arrays.asList("您的饰品已售出"), texts(tips.getView()));

        // Going back from the main screen leaves it in AppManager; the dialog shows over the sign-in screen.
        Intent main = signIn(PHONE);
        // The screen current right after signIn is kept as the one the second dialog must attach
        // to.
        Activity login = AppManager.getInstance().currentActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup().pause().stop().destroy();
        tips = GlobalDialog.showDialog("您的饰品已售出");
        idle();
        assertTrue(tips.getDialog().isShowing());
        assertSame(login, tips.getActivity());
    }

    private static ActivityController<AgentWebViewActivity> screen(String url) {
        // setup takes the screen through create, start and resume with the given url and the title
        // 页面.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebViewActivity.class).putExtra("url", url).putExtra("title", "页面");
        return Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup();
    }

    private static AgentWebViewActivity web(String url) {
        AgentWebViewActivity web = screen(url).get();
        // Work posted during setup runs before the screen is handed to the test.
        idle();
        return web;
    }

    private static WebView webView(Activity web) {
        // The WebView is reached as the first child of the first child of ll_root.
        return (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_root)).getChildAt(0)).getChildAt(0);
    }

    private static AndroidInterface bridge(Activity web) {
        return (AndroidInterface) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    private static void fromPage(Runnable call) throws Exception {
        // Executors.callable wraps the call to return null; with no activity given, no permission
        // request is answered.
        fromPage(Executors.callable(call), null, GRANT);
    }

    /**
     * Calls the bridge as a page does: on a thread of its own with a Looper (as a WebView's JavaBridge thread),
     * while the main looper runs; a permission request meanwhile gets the answer, through the system's path.
     */
    private static <T> T fromPage(Callable<T> call, Activity asked, int answer) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // The thread prepares its own Looper, so code on it can create Handlers.
        new Thread(() -> {
            Looper.prepare();
            task.run();
        }, "JavaBridge").start();
        waitFor(() -> {
            // Each poll answers a recorded permission request with RESULT_OK, its own names and a
            // single result, so it fits requests for one permission.
            ShadowActivity.IntentForResult request = asked == null ? null : shadowOf(asked).getNextStartedActivityForResult();
            if (request != null) {
                String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
                shadowOf(asked).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                        .putExtra(names, request.intent.getStringArrayExtra(names))
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
            }
            return task.isDone();
        });
        idle();
        // task.get rethrows anything the call threw, wrapped in an ExecutionException.
        return task.get();
    }

    private static String applyPermission(AgentWebViewActivity web, String name, int answer) throws Exception {
        return fromPage(() -> bridge(web).applyPermission(name), web, answer);
    }

    private static String customToast() {
        // Reads the text of a toast with a custom view, whose text lies in tv_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
    }

    private static void assertOpened(String url, String title) {
        Intent page = nextStarted();
        assertEquals(AgentWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        assertEquals(title, page.getStringExtra("title"));
    }

    /** WeChat as its SDK recognises it: signed with the certificate the SDK looks for, naming its pay screen. */
    private static void installWechat() throws Exception {
        // ISO-8859-1 turns each byte of the class file into one char, so the regex can scan the
        // raw bytes.
        String sdk = new String(IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), StandardCharsets.ISO_8859_1);
        // The first match of the pattern becomes the hex signature of the installed package.
        Matcher certificate = Pattern.compile("308202[0-9a-f]{1000,}").matcher(sdk);
        assertTrue(certificate.find());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(certificate.group())};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // Meta-data naming the pay entry screen is part of what the SDK reads from the installed
        // package.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static PayReq wechatPayReq() {
        // An array lets the lambda keep the intent it found while waiting for one.
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = nextStarted()) != null);
        // The intent must target the WeChat package, and the PayReq is rebuilt from its extras.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(sent[0].getExtras());
        return req;
    }

    /** What WeChat sends back: the response with its token, sender and the checksum over them that handleIntent checks. */
    private static Intent wechatPayResult(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, errCode among them, into the extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        int sdkVersion = 638067200;
        // The checksum is an MD5 over characters 1 to 8 of the content, version, sender and fixed
        // suffix joined together, sent as 32 lowercase hex digits, with %032x keeping leading
        // zeros.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + sdkVersion + sender + "mMcShCsTr").substring(1, 9).getBytes());
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", String.format("%032x", new BigInteger(1, md5)).getBytes());
    }
}
