/*
 * Drives the main screen under Robolectric: each test starts the main activity signed in with a
 * phone number, often on a chosen tab, then checks views and the "url" extra of the next started
 * intent. Loads finish asynchronously, so tests wait on conditions such as the grid's item count
 * before asserting. The home refresh test swaps the saved token between a stale value and the real
 * one to steer what each load returns, calling settle between steps. findWebView walks a
 * fragment's view tree to reach the buy page's WebView.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.R;
import com.jx.vsgo.bridge.js.AndroidInterface;
import com.jx.vsgo.ui.fragment.BuyFragment;
import com.jx.vsgo.ui.fragment.HomeFragment;
import com.jx.vsgo.ui.fragment.UserFragment;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main screen and its Home, Buy and User tabs. */
public class MainTest extends AppTest {

    @Test
    public void tappingATabSwitchesPageAndHighlightsIt() {
        // With ln_three chosen, vp_root must show page index 2, the third page; that tab takes the
        // theme colour with a white label, while ln_one falls back to a white background with a
        // color_999 label.
        MainActivity main = mainOn(PHONE, R.id.ln_three);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_root)).getCurrentItem());
        int theme = ContextCompat.getColor(main, R.color.color_theme);
        assertEquals(theme, ((ColorDrawable) main.findViewById(R.id.ln_three).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.white), ((TextView) main.findViewById(R.id.tv_three)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.white), ((ColorDrawable) main.findViewById(R.id.ln_one).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.color_999), ((TextView) main.findViewById(R.id.tv_one)).getCurrentTextColor());
    }

    @Test
    public void homeShowsBannersAndGoodsThatOpenTheirPages() {
        MainActivity main = start(MainActivity.class, signIn(PHONE));
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView grid = home.findViewById(R.id.rcy_item);
        // The grid fills from a network answer, so the test waits for the first page of 20 goods
        // before checking that the banner area is visible and holds 2 children.
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ln_banner).getVisibility());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());

        // Running pending layout first makes the grid's first row exist as a child before it is
        // clicked.
        idle();
        grid.getChildAt(0).findViewById(R.id.ln_ada_root).performClick();
        // Only the prefix is compared, because the templateId that follows depends on the clicked
        // row.
        assertTrue(nextStarted().getStringExtra("url").startsWith("https://h5.shop.example/productsList?token=" + LoginInfoUtils.getToken() + "&templateId="));
        home.findViewById(R.id.tv_more).performClick();
        assertEquals("https://h5.shop.example/leasingMarket?token=" + LoginInfoUtils.getToken(), nextStarted().getStringExtra("url"));
        home.findViewById(R.id.et_search).performClick();
        assertEquals("https://h5.shop.example/searchView?token=" + LoginInfoUtils.getToken(), nextStarted().getStringExtra("url"));
    }

    @Test
    public void homeRefreshReplacesAndLoadMoreAppends() {
        MainActivity main = start(MainActivity.class, signIn(PHONE));
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView grid = home.getView().findViewById(R.id.rcy_item);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        settle();
        // The real token is kept so it can be restored once the stale one has been cleared.
        String token = LoginInfoUtils.getToken();
        LoginInfoUtils.saveToken("stale");
        // autoLoadMore must report that it started; under the stale token the load is expected to
        // end with the token cleared, as SessionTest checks.
        assertTrue(home.refresh.autoLoadMore());
        waitFor(() -> LoginInfoUtils.getToken() == null);
        settle();
        // With the real token back, a second load-more must append past the first 20 items, and a
        // refresh must then replace them with exactly 20 again.
        LoginInfoUtils.saveToken(token);
        assertTrue(home.refresh.autoLoadMore());
        settle();
        waitFor(() -> grid.getAdapter().getItemCount() > 20);
        settle();
        assertTrue(home.refresh.autoRefresh());
        settle();
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
    }

    /** Lets the refresh view's animations run out, whenever the answer before them came. */
    private static void settle() {
        // Advances the paused main looper's clock by two seconds, running every task posted within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void buyTabShowsTheBuyPageWithTheBridge() {
        MainActivity main = mainOn(PHONE, R.id.ln_two);
        WebView web = findWebView(fragment(main, BuyFragment.class).getView());
        // The buy page is specialChartView with the current token appended, and the bridge is
        // registered under the name "android".
        assertEquals("https://h5.shop.example/specialChartView?token=" + LoginInfoUtils.getToken(), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof AndroidInterface);
    }

    @Test
    public void userTabShowsTheMemberAndOpensItsPages() {
        MainActivity main = mainOn(PHONE, R.id.ln_five);
        View user = fragment(main, UserFragment.class).getView();
        TextView name = user.findViewById(R.id.tv_user_name);
        // The member name comes from a network answer, so the rest of the checks start only after
        // it shows.
        waitFor(() -> "测试用户".equals(name.getText().toString()));
        assertEquals("暂未绑定steam", ((TextView) user.findViewById(R.id.tv_steam_state)).getText().toString());
        // Every member page shares this query of token and userId 1001; order pages append state
        // and orderType, for example state=0&orderType=0 for tv_b_fukuan and state=3&orderType=1
        // for tv_s_cancel.
        String query = "?token=" + LoginInfoUtils.getToken() + "&userId=1001";

        user.findViewById(R.id.tv_b_fukuan).performClick();
        assertEquals("https://h5.shop.example/purchasehistory" + query + "&state=0&orderType=0", nextStarted().getStringExtra("url"));
        user.findViewById(R.id.tv_s_cancel).performClick();
        assertEquals("https://h5.shop.example/purchasehistory" + query + "&state=3&orderType=1", nextStarted().getStringExtra("url"));
        user.findViewById(R.id.ln_money).performClick();
        assertEquals("https://h5.shop.example/wallet" + query, nextStarted().getStringExtra("url"));
        user.findViewById(R.id.tv_steam).performClick();
        // While no Steam account is bound, tv_steam opens the Steam login page with type 1.
        Intent steam = nextStarted();
        assertEquals(" https://store.steampowered.com/login", steam.getStringExtra("url"));
        assertEquals(1, steam.getIntExtra("type", 0));

        // Refreshing shows a dialog at once; the test passes only after that dialog is no longer
        // showing.
        user.findViewById(R.id.img_refresh).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches depth-first in child order and returns the first WebView met, the view itself
     * included; null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
