/*
 * Two tests of session and error handling: one starts the main screen under a stale token and
 * expects the token cleared, the sign-in screen started as a new task and an error text on the
 * home tab; the other hands BaseObserver a retrofit HTTP 400 and expects the callback to receive
 * the msg from its JSON body.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.base.net.BaseObserver;
import com.jx.vsgo.base.net.BaseResponse;
import com.jx.vsgo.base.net.CallBackImp;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.ui.fragment.HomeFragment;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** An answer with code 401 clears the token and opens the sign-in screen; HTTP errors keep their message. */
public class SessionTest extends AppTest {

    @Test
    public void aStaleTokenEndsOnTheSignInScreenWithTheTokenGone() {
        LoginInfoUtils.saveToken("stale");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> LoginInfoUtils.getToken() == null);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in intent must carry FLAG_ACTIVITY_NEW_TASK, checked as a bit in the flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        View home = fragment(main, HomeFragment.class).getView();
        waitFor(() -> texts(home).stream().anyMatch(text -> text.startsWith("无法访问对应服务")));
    }

    @Test
    public void anHttpErrorPassesOnTheMessageOfItsBody() {
        List<String> errors = new ArrayList<>();
        new BaseObserver().setmCallBackImp(new CallBackImp<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        }).onError(new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json"), "{\"code\":400,\"msg\":\"参数错误\"}"))));
        // A single-element list proves onError ran exactly once with the body's msg, not the HTTP
        // status text.
        assertEquals(Collections.singletonList("参数错误"), errors);
    }
}
