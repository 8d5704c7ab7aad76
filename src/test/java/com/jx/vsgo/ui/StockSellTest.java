/*
 * Tests of the Stock and Sell tabs of the main screen: a long press on a row enters selection mode
 * with the ln_root bar, tv_xiajia submits the selected goods, and goods moved off one tab must
 * then appear on the other. The phone number picks the account, and with it the data: 13900000000
 * has 21 goods on sale, 13700000031 has none. The row helpers run pending layout before touching
 * rows, because getChildAt reads laid-out children, which match adapter positions only while the
 * list is at its top.
 */
package com.jx.vsgo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.AppTest;
import com.jx.vsgo.MainActivity;
import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.net.ResultCallBack;
import com.jx.vsgo.entity.req.ReqCommodityShelvesEntity;
import com.jx.vsgo.entity.resp.RespMessageTipsEntity;
import com.jx.vsgo.entity.resp.home.RespAHomeListEntity.DataEntity.RecordsEntity;
import com.jx.vsgo.manage.model.SteamModel;
import com.jx.vsgo.ui.fragment.SellFragment;
import com.jx.vsgo.ui.fragment.StockFragment;
import com.jx.vsgo.utils.LoginInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The Stock and Sell tabs, their selection and submission. */
public class StockSellTest extends AppTest {

    @Test
    public void stockItemsPutOnSaleLeaveTheStockForTheSellTab() {
        MainActivity main = mainOn(PHONE, R.id.ln_three);
        View stock = fragment(main, StockFragment.class).getView();
        RecyclerView list = stock.findViewById(R.id.rcy_item);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.rl_ad_root).getVisibility());
        // Count and first row name are read before submitting, to check the shrunken list and the
        // Sell tab afterwards.
        int count = list.getAdapter().getItemCount();
        String name = rowName(list, 0);

        longPress(list, 0);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.ln_root).getVisibility());
        stock.findViewById(R.id.tv_xiajia).performClick();
        // The wait needs both the success toast and one row fewer, so the toast alone does not end
        // it.
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == count - 1);
        assertEquals(View.GONE, stock.findViewById(R.id.ln_root).getVisibility());

        click(main, R.id.ln_sell);
        View sell = fragment(main, SellFragment.class).getView();
        waitFor(() -> texts(sell).contains(name));
    }

    @Test
    public void sellGoodsTakenOffSaleGoBackToTheStockTab() {
        MainActivity main = mainOn("13900000000", R.id.ln_sell);
        View sell = fragment(main, SellFragment.class).getView();
        RecyclerView list = sell.findViewById(R.id.rcy_item);
        // The total shows 21 while the adapter holds the first 20 goods.
        waitFor(() -> texts(sell).contains("共：21件"));
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, sell.findViewById(R.id.tv_ad_detail).getVisibility());
        String name = rowName(list, 0);

        longPress(list, 0);
        sell.findViewById(R.id.tv_xiajia).performClick();
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()) && texts(sell).contains("共：20件"));

        click(main, R.id.ln_three);
        View stock = fragment(main, StockFragment.class).getView();
        waitFor(() -> texts(stock).contains(name));
        // On the Sell tab, tv_type opens the all-categories page with the token.
        sell.findViewById(R.id.tv_type).performClick();
        assertEquals("https://h5.shop.example/allcategories?token=" + LoginInfoUtils.getToken(), nextStarted().getStringExtra("url"));
    }

    @Test
    public void longPressSelectsTapTogglesSelectAllAndCancelClear() {
        MainActivity main = mainOn(PHONE, R.id.ln_three);
        View stock = fragment(main, StockFragment.class).getView();
        RecyclerView list = stock.findViewById(R.id.rcy_item);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        longPress(list, 0);
        // Traced: a long press checks row 0, giving "10"; tapping row 1 gives "11"; tapping row 0
        // again gives "01"; tv_chose then selects all, "11", and a second tap clears all, "00".
        assertEquals("10", checks(list));
        tap(list, 1);
        assertEquals("11", checks(list));
        tap(list, 0);
        assertEquals("01", checks(list));
        stock.findViewById(R.id.tv_chose).performClick();
        idle();
        assertEquals("11", checks(list));
        stock.findViewById(R.id.tv_chose).performClick();
        idle();
        assertEquals("00", checks(list));

        // After cancel, selection mode is gone, so tapping a row opens its product page instead of
        // toggling it.
        stock.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(View.GONE, stock.findViewById(R.id.ln_root).getVisibility());
        tap(list, 0);
        assertTrue(nextStarted().getStringExtra("url").startsWith("https://h5-test.example/productsList?token="));
    }

    @Test
    public void aRefusedTakeOffKeepsTheSelection() {
        MainActivity main = mainOn(PHONE, R.id.ln_sell);
        View sell = fragment(main, SellFragment.class).getView();
        RecyclerView list = sell.findViewById(R.id.rcy_item);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        longPress(list, 0);
        // The first row's goods are taken off sale directly through SteamModel, so the screen's
        // own later submission is refused.
        RecordsEntity first = (RecordsEntity) ((BaseRcyAdapter<?>) list.getAdapter()).getData().get(0);
        // An array lets the callback set the flag from inside the anonymous class.
        boolean[] takenElsewhere = {false};
        new SteamModel().commodityShelves(Collections.singletonList(new ReqCommodityShelvesEntity(first.getGoodsId())),
                new ResultCallBack<RespMessageTipsEntity>() {
                    @Override
                    public void onSuccess(RespMessageTipsEntity entity) {
                        takenElsewhere[0] = true;
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
        waitFor(() -> takenElsewhere[0]);

        // Both clicks must be refused, giving exactly two new toasts, the latest one reading
        // 饰品不存在.
        int toasts = ShadowToast.shownToastCount();
        sell.findViewById(R.id.tv_xiajia).performClick();
        sell.findViewById(R.id.tv_xiajia).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("饰品不存在", ShadowToast.getTextOfLatestToast());
        // After two seconds no dialog may still be showing, while the selection bar and row 0's
        // check mark remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.ln_root).getVisibility());
        assertEquals("1", checks(list).substring(0, 1));
    }

    @Test
    public void emptyStockAndSellShowTheirEmptyStates() {
        // This account has neither stock nor goods on sale, so each tab shows its empty-state
        // text.
        MainActivity main = mainOn("13700000031", R.id.ln_three);
        View stock = fragment(main, StockFragment.class).getView();
        waitFor(() -> texts(stock).contains("暂无数据，一会儿再看看吧"));
        click(main, R.id.ln_sell);
        View sell = fragment(main, SellFragment.class).getView();
        waitFor(() -> texts(sell).contains("暂无在售的饰品，一会儿再看看吧"));
    }

    private static String rowName(RecyclerView list, int position) {
        idle();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_ada_name)).getText().toString();
    }

    private static void longPress(RecyclerView list, int position) {
        // Running layout before and after the long press ensures the row exists and selection mode
        // has been drawn.
        idle();
        list.getChildAt(position).findViewById(R.id.ln_ada_root).performLongClick();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.ln_ada_root).performClick();
        idle();
    }

    /** "1" for each of the first two rows that shows the check mark, else "0". */
    private static String checks(RecyclerView list) {
        StringBuilder checks = new StringBuilder();
        // Reads only the first two children, so the list must have at least two rows laid out.
        for (int i = 0; i < 2; i++) {
            checks.append(list.getChildAt(i).findViewById(R.id.img_ada_chose).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return checks.toString();
    }
}
