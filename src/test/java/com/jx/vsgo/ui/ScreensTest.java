/*
 * Tests of the secondary screens, each started directly from its intent on a fixed 411x891dp
 * display, on which the visible row counts asserted below depend. Clicks are checked through
 * assertStarted, which compares the next started intent's component with the expected activity,
 * and tips dialogs through assertTipsDialogClosesOn. A long-press drag in the label flow is built
 * from synthetic touch events, and the web screen tests check which URLs WebViewActivity loads.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.R;
import com.jx.vsgo.ui.activity.WebViewActivity;
import com.jx.vsgo.ui.activity.home.AllClassActivity;
import com.jx.vsgo.ui.activity.home.DetailActivity;
import com.jx.vsgo.ui.activity.home.HomeDetailActivity;
import com.jx.vsgo.ui.activity.home.SearchActivity;
import com.jx.vsgo.ui.activity.order.BuyHistoryActivity;
import com.jx.vsgo.ui.activity.order.BuyHistorySearchActivity;
import com.jx.vsgo.ui.activity.order.OrderDetailActivity;
import com.jx.vsgo.ui.activity.order.PayOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The other screens, each started by its intent, on a phone-sized display. */
@Config(qualifiers = "w411dp-h891dp")
public class ScreensTest extends AppTest {
    /**
     * Label texts expected in the flow once the drag has reordered it.
     */
    private static final String HOT = "热销饰品";
    private static final String KNIFE = "宝石刀";

    @Test
    public void allClassesShowWrappingLabelsThatALongPressDrags() {
        AllClassActivity activity = start(AllClassActivity.class);
        assertEquals("全部分类", texts(activity.findViewById(R.id.tv_bar_title)).get(0));
        assertEquals("编辑", texts(activity.findViewById(R.id.tv_bar_right)).get(0));
        ViewGroup flow = activity.findViewById(R.id.drag_flow_layout);
        // Twelve labels, with the last one's top below the first one's, show that the flow wraps
        // onto more than one row.
        assertEquals(12, flow.getChildCount());
        assertTrue(flow.getChildAt(11).getTop() > flow.getChildAt(0).getTop());

        View dragged = flow.getChildAt(0);
        View target = flow.getChildAt(3);
        // Pressing on label 0 and advancing the looper 50 ms past the long-press timeout starts
        // the drag; moving and lifting over label 3's centre drops it there.
        touch(flow, MotionEvent.ACTION_DOWN, dragged);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        touch(flow, MotionEvent.ACTION_MOVE, target);
        touch(flow, MotionEvent.ACTION_UP, target);
        idle();
        // assertSame proves the original label view was moved to index 3, not copied.
        assertSame(dragged, flow.getChildAt(3));
        assertEquals(Arrays.asList(KNIFE, HOT, KNIFE, HOT, HOT, KNIFE), texts(flow).subList(0, 6));
    }

    @Test
    public void detailShowsSixRows() {
        // getChildCount counts the rows laid out on the configured display, not the adapter's
        // items.
        assertEquals(6, ((RecyclerView) start(DetailActivity.class).findViewById(R.id.rcy_item)).getChildCount());
    }

    @Test
    public void homeDetailShowsTypesAndRowsThatOpenDetailAndSharesAWebPage() {
        HomeDetailActivity activity = start(HomeDetailActivity.class);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rcy_item_type)).getChildCount());
        RecyclerView list = activity.findViewById(R.id.rcy_item_list);
        assertEquals(4, list.getChildCount());
        // The third laid-out row's root opens the detail screen.
        list.getChildAt(2).findViewById(R.id.ln_ada_root).performClick();
        assertStarted(DetailActivity.class);

        click(activity, R.id.tv_bar_right);
        Intent share = assertStarted(WebViewActivity.class);
        // Sharing opens the web screen on an https page, so only the scheme prefix is checked.
        assertTrue(share.getStringExtra(WebViewActivity.WEB_VIEW_URL).startsWith("https://"));
    }

    @Test
    public void searchRowsOpenDetailAndHistoryShowsATipsDialog() {
        SearchActivity activity = start(SearchActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcy_item);
        assertEquals(9, list.getChildCount());
        // In search results the clickable root of a row is rl_ada_root.
        list.getChildAt(8).findViewById(R.id.rl_ada_root).performClick();
        assertStarted(DetailActivity.class);

        click(activity, R.id.tv_history);
        assertTipsDialogClosesOn(R.id.tv_dia_cancel);
    }

    @Test
    public void buyHistoryRowsOpenOrderDetailAndSearchClearsWithATipsDialog() {
        BuyHistoryActivity activity = start(BuyHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcy_item);
        assertEquals(5, list.getChildCount());
        list.getChildAt(4).findViewById(R.id.ln_ada_root).performClick();
        assertStarted(OrderDetailActivity.class);
        click(activity, R.id.et_search);
        assertStarted(BuyHistorySearchActivity.class);

        // A started intent is only recorded, not launched, so the search screen is started
        // directly to click tv_clear.
        click(start(BuyHistorySearchActivity.class), R.id.tv_clear);
        assertTipsDialogClosesOn(R.id.tv_dia_ok);
    }

    @Test
    public void orderDetailPayOpensThePayOrder() {
        click(start(OrderDetailActivity.class), R.id.tv_pay);
        assertStarted(PayOrderDetailActivity.class);
    }

    @Test
    public void webViewLoadsItsUrlAndKeepsWebLinksInside() {
        WebView web = webView("https://h5.shop.example/page");
        assertEquals("https://h5.shop.example/page", shadowOf(web).getLastLoadedUrl());
        // Mixed content must be refused on this screen.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link is handled in place: shouldOverrideUrlLoading returns true and the same
        // WebView loads it.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.shop.example/next"));
        assertEquals("https://h5.shop.example/next", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://pay#Intent;end"));
        assertEquals("https://h5.shop.example/next", shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted());
    }

    @Test
    public void webViewRefusesNonWebUrls() {
        // A file: URL is never loaded, so the last loaded URL stays null.
        assertNull(shadowOf(webView("file:///sdcard/x.html")).getLastLoadedUrl());
    }

    private static WebView webView(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        return start(WebViewActivity.class, intent.putExtra(WebViewActivity.WEB_VIEW_URL, url)).findViewById(R.id.webview);
    }

    private static Intent assertStarted(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertTipsDialogClosesOn(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        // Pending main-looper work runs before the dialog's state is checked.
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds the event at the child's centre in the flow's coordinates, since getLeft and getTop
     * are relative to the parent; a child at left 40 with width 100 gives x = 40 + 50 = 90.
     */
    private static void touch(ViewGroup flow, int action, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        flow.dispatchTouchEvent(event);
        // The event returns to the shared pool once dispatched.
        event.recycle();
    }
}
