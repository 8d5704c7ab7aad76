/*
 * Drives LoginActivity and PayOrderDetailActivity through AppTest's helpers and the backend
 * server. It checks the first-run dialog and its stored flag, and the SMS code button with its
 * sixty-second countdown. It also checks the order of the checks made before sign-in, a full
 * sign-in, and the agreement links in the sign-in, first-run and payment texts. Tests that need
 * the sign-in form uncovered call saveFirstInto(true) first. Answers from the network are awaited
 * through their toasts.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.R;
import com.jx.vsgo.ui.activity.AgentWebViewActivity;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.ui.activity.order.PayOrderDetailActivity;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first run, the SMS code, signing in and the agreement links. */
public class LoginTest extends AppTest {

    @Test
    public void firstRunDialogShowsOverTheLauncherUntilAgreed() {
        start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("同意"));

        dialog.findViewById(R.id.tv_dia_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag, so a second start of LoginActivity adds no dialog and the
        // shown count stays at one.
        assertTrue(LoginInfoUtils.isFirstInto());
        start(LoginActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningTheFirstRunDialogClosesSignIn() {
        LoginActivity login = start(LoginActivity.class);
        // Declining closes sign-in and leaves the flag unset, so the dialog will be shown again on
        // the next start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dia_cancel).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertFalse(LoginInfoUtils.isFirstInto());
    }

    @Test
    public void smsCodeNeedsAPhoneThenCountsDownSixtySeconds() {
        LoginInfoUtils.saveFirstInto(true);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_code);
        // An empty phone field is rejected before any code is requested.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13700000001");
        click(login, R.id.tv_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The backend holds a code for this number only if the request reached it.
        assertNotNull(backend.codeFor("13700000001"));
        TextView code = login.findViewById(R.id.tv_code);
        assertEquals("60s", code.getText().toString());
        assertFalse(code.isEnabled());

        // After 59 of the 60 seconds the button is still disabled. The last second restores its
        // original text and enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void signInChecksAgreementThenPhoneThenCode() {
        LoginInfoUtils.saveFirstInto(true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, "123456");
        click(login, R.id.tv_submit);
        // The agreement box is checked before the phone, even with both fields filled. Each later
        // step clears one earlier problem to reach the next check: agreement, then phone, then
        // code, then the server.
        assertEquals("请阅读并同意《用户服务协议》《隐私协议》", ShadowToast.getTextOfLatestToast());

        click(login, R.id.cb_chose);
        type(login, R.id.et_phone, "");
        click(login, R.id.tv_submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, "");
        click(login, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The backend rejects this code, and no token may be stored after the failure.
        type(login, R.id.et_code, "000000");
        click(login, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, LoginInfoUtils.getToken());
    }

    @Test
    public void signInSavesTheTokenAndOpensTheMainScreen() {
        Intent main = signIn(PHONE);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(LoginInfoUtils.getToken());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class);
        // The checkbox text and the first-run dialog text each carry the same two links, in this
        // order.
        assertEquals(Arrays.asList("用户服务协议", "隐私协议"), openedTitles(login.findViewById(R.id.cb_chose)));
        Dialog firstRun = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("用户服务协议", "隐私协议"), openedTitles(firstRun.findViewById(R.id.tv_dia_content)));

        // PayOrderDetailActivity is started without extras; its checkbox text has a single
        // purchase-agreement link.
        PayOrderDetailActivity pay = start(PayOrderDetailActivity.class);
        assertEquals(Arrays.asList("购买服务协议"), openedTitles(pay.findViewById(R.id.cb_chose)));
    }

    /** Taps each link of the text, in text order, and gives the titles of the pages opened. */
    private static List<String> openedTitles(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start offset. Each
        // click then pairs with the next intent taken by nextStarted.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> titles = new ArrayList<>();
        for (ClickableSpan span : spans) {
            span.onClick(view);
            Intent page = nextStarted();
            assertEquals(AgentWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").startsWith("https://"));
            titles.add(page.getStringExtra("title"));
        }
        return titles;
    }
}
