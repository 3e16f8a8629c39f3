/*
 * Runs BuyVipPopupWindow under Robolectric against the TestApp server: each test signs in, builds
 * MainActivity and opens the popup for one product set. It then waits for the expected number of
 * rows and compares each row's name, price description and amount, joined by single spaces.
 */
package com.dalnovel.xzmgoo.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.TestApp;
import com.dalnovel.xzmgoo.ui.main.activity.MainActivity;
import com.dalnovel.xzmgoo.ui.vip.popup.BuyVipPopupWindow;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The VIP popup lists the server's products with VipKindAdapter, each price in the styles the
 * server gives; paying goes to billing, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipPopupWindowTest {
    private MainActivity activity;
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Kept so a test can rewrite the server's stored products; signing in comes before the
        // activity is built, so every popup opens for a signed-in user.
        server = TestApp.server();
        TestApp.signIn("13800000001");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void perDayPricesAndPayingAnswersUnpaid() {
        // The second argument selects the server's vipPops entry, as the VIP_POP edit below shows.
        BuyVipPopupWindow popup = new BuyVipPopupWindow(activity, "VIEW_CARD", "home_card_limit");
        RecyclerView list = rows(popup, 2);
        // 2.3 and 1.4 match 68/30 and 128/90 to one decimal place.
        assertEquals("1个月 ¥2.3/天 ¥68", row(list, 0));
        assertEquals("3个月 ¥1.4/天 ¥128", row(list, 1));
        popup.getContentView().findViewById(R.id.tv_popup_buy_vip_pay).performClick();
        // Billing answers later, so the test waits for the toast; the popup must still be open
        // after an unpaid answer.
        TestApp.waitFor(() -> "支付未完成".equals(latestToast()));
        assertTrue(popup.isShowing());
    }

    @Test
    public void perWeekAndPerMonthPrices() {
        RecyclerView list = rows(new BuyVipPopupWindow(activity, "VIP_POP", "home_pop"), 3);
        // For this product set the last column is a monthly figure, not the total, so even a week
        // reads ¥18/月.
        assertEquals("1周 ¥18/周 ¥18/月", row(list, 0));
        assertEquals("1个月 ¥68/月 ¥68/月", row(list, 1));
        assertEquals("1年 ¥24.8/月 ¥24.8/月", row(list, 2));
    }

    /** A sale price with a decimal part, and a product under a month that is no whole number of weeks. */
    @Test
    public void decimalPricesAndShortProducts() {
        // Gson's parse is lenient, so the single quotes and bare names are accepted; the edit is
        // made before the popup is built.
        server.db.getAsJsonObject("vipPops").getAsJsonObject("VIP_POP").add("products", new JsonParser().parse(
                "[{productId:'vip7',salePrice:'9.9',validDays:7},{productId:'vip10',salePrice:'20',validDays:10}]"));
        RecyclerView list = rows(new BuyVipPopupWindow(activity, "VIP_POP", "home_pop"), 2);
        // Only the 7-day row's text is checked; the 10-day product shows up only in the count of
        // two rows.
        assertEquals("1周 ¥9.9/周 ¥9.9/月", row(list, 0));
    }

    private static RecyclerView rows(BuyVipPopupWindow popup, int count) {
        RecyclerView list = popup.getContentView().findViewById(R.id.rlv_popup_buy_vip);
        // Waits for exactly count laid-out children, so extra rows keep the condition false just
        // as missing ones do.
        TestApp.waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return text(row, R.id.tv_pop_vip_name) + " " + text(row, R.id.tv_pop_vip_productdesc) + " "
                + text(row, R.id.tv_pop_vip_amount);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String latestToast() {
        // Null until some toast has been shown; a toast with a custom view carries its text in
        // that view's android.R.id.message TextView.
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
