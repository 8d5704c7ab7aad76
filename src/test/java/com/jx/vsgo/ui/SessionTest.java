package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.ui.fragment.HomeFragment;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.Test;

/** An answer with code 401 clears the token and opens the sign-in screen. */
public class SessionTest extends AppTest {

    @Test
    public void aStaleTokenEndsOnTheSignInScreenWithTheTokenGone() {
        LoginInfoUtils.saveToken("stale");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> LoginInfoUtils.getToken() == null);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        View home = fragment(main, HomeFragment.class).getView();
        waitFor(() -> texts(home).stream().anyMatch(text -> text.startsWith("无法访问对应服务")));
    }
}
