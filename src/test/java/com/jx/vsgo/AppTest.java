/*
 * Base class for the Robolectric tests. Its static field starts the backend server and publishes
 * the server's address in vsgo.base.api. Its helpers drive screens the way a user would: start
 * builds an activity and idles the main looper, click and type act on views by id, and waitFor
 * idles and polls until network answers arrive. signIn chains these into a full sign-in. After
 * each test, closeActivities empties AppManager's activity stack.
 */
package com.jx.vsgo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.jx.vsgo.ui.activity.login.LoginActivity;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once per test JVM;
 * ApiService reads its address from the vsgo.base.api setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000000";
    /**
     * Initialized once when the class is first used. Every test that runs afterwards shares this
     * server and the codes it has handed out.
     */
    protected static final BackendServer backend = startBackend();

    private static BackendServer startBackend() {
        try {
            // Port 0 lets the system pick a free port, and the property takes the server's actual
            // address. A failure is rethrown unchecked because a static field initializer cannot
            // throw IOException.
            BackendServer server = BackendServer.start(0);
            System.setProperty("vsgo.base.api", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeActivities() {
        // Depends on finishActivity removing the current activity each time, since the loop runs
        // until none is left. This keeps screens from one test out of the next.
        while (AppManager.getInstance().currentActivity() != null) {
            AppManager.getInstance().finishActivity();
        }
    }

    protected static void idle() {
        // Runs every task already queued on the paused main looper, including callbacks posted by
        // click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers come from the network threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Sets a 30 second deadline. The looper is idled before each check so that answers posted
        // from network threads get delivered, and the 10 ms sleep gives those threads time to
        // work.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, so on timeout the loop ends here.
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible; the idle then runs
        // any work those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static Intent nextStarted() {
        // Removes and returns the oldest recorded start intent, or null when none is left, so each
        // intent is seen only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs in on the sign-in screen as a user does, and returns the intent that opens MainActivity. */
    protected static Intent signIn(String phone) {
        // Marks the first-run agreement as given, so no first-run dialog covers the sign-in form.
        LoginInfoUtils.saveFirstInto(true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_code);
        // The backend records the code when it answers this request, so codeFor is called only
        // after the success toast appears.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, backend.codeFor(phone));
        click(login, R.id.cb_chose);
        click(login, R.id.tv_submit);
        List<Intent> started = new ArrayList<>();
        // Intents for other screens are taken and dropped. The list is a holder the lambda can add
        // to, and the wait ends at the first MainActivity intent.
        waitFor(() -> {
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /** The main screen of a signed-in member, on the tab whose bottom-bar entry is tapped. */
    protected static MainActivity mainOn(String phone, int tabId) {
        // Robolectric records started activities without launching them, so the intent from signIn
        // is used here to build MainActivity itself.
        MainActivity main = start(MainActivity.class, signIn(phone));
        click(main, tabId);
        return main;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first fragment of the given type, subclasses included, among those the
        // support manager currently holds. The test fails when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here as an assertion instead of a NullPointerException at
        // performClick.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Every shown text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as EditText and Button count too, and empty texts are skipped.
        // The walk is depth-first, with a parent's text before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
