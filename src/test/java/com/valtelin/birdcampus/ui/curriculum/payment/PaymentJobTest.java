/*
 * Drives settlement and orders against the local backend: paying a course with a payment method,
 * picking or dropping a coupon, paying on someone's behalf, paying from the wallet, listing
 * coupons and handling orders. The settlement tests reach SettlementActivity through
 * openSettlement, which runs the real join-course task for c2 and passes the preview it returns.
 * Tests that need other seed data stop the backend started in setUp, restart it with a lambda that
 * edits the seed JSON, and log in again. Clicks on the payment options are followed by idling the
 * main Looper before the next click. The order tests share the fragment and orders helpers, which
 * wait for an order page and its first row.
 */
package com.valtelin.birdcampus.ui.curriculum.payment;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.imp.JoinCourseTaskImp;
import com.valtelin.birdcampus.service.PayAgentBroadcast;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.bpublic.wallet.details.WalletDetailsActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.coupons.CouponSelectDialogFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.coupons.CouponsActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.order.OrderActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.order.complete.OrderCompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete.OrderIncompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.payagent.PayAgentActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.settlement.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * Jobs 12 and 13: settling a paid course (its coupon applied; Alipay, a stand-in, stays unpaid),
 * picking another coupon or none, paying it on someone's behalf or from the wallet (the purchase
 * then shows in the wallet's details); the coupons screen lists only the user's usable coupons;
 * and the orders: an unpaid one continues to settlement or is deleted, a paid one opens its course;
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    @Before
    public void setUp() throws Exception {
        // The int overload is used here with 0; tests that need different data restart the backend
        // with a seed-editing lambda instead.
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void settlementShowsTheOrderAndAlipayEndsUnpaid() {
        SettlementActivity activity = openSettlement();
        // The course name and the total come from the preview order that openSettlement passed in.
        assertEquals("几何入门", ((TextView) activity.findViewById(R.id.tv_courseName)).getText().toString());
        // The user's coupon (5 off) is taken by default: 19.9 less 5.
        assertEquals(activity.getString(R.string.text_money_format1, "14.90"),
                ((TextView) activity.findViewById(R.id.tv_pay_total_money)).getText().toString());

        // This selects the payment method before confirming; confirm acts on the method currently
        // chosen.
        activity.findViewById(R.id.layout_pay_alipay).performClick();
        // Butter Knife takes one click per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirmPay).performClick();
        // A failed payment is detected only by the text of the latest toast, so the wait ends as
        // soon as that exact text is shown.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment must leave settlement open rather than finish it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payForMeShowsTheQrAndThePageAndItsCompletionBuysTheCourse() {
        SettlementActivity settlement = openSettlement();
        // This chooses the pay-for-me option; the confirm click below then starts PayAgentActivity
        // instead of paying directly.
        settlement.findViewById(R.id.layout_pay_agent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settlement.findViewById(R.id.btn_confirmPay).performClick();
        // The next screen's own first click (WeChat, in onCreate) needs a fresh main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is taken from settlement's shadow and checked to be PayAgentActivity
        // before being built, so the new screen receives settlement's extras.
        Intent started = shadowOf(settlement).getNextStartedActivity();
        assertEquals(PayAgentActivity.class.getName(), started.getComponent().getClassName());
        PayAgentActivity agent = Robolectric.buildActivity(PayAgentActivity.class, started).setup().get();

        // WeChat first: the stand-in's QR image.
        await(() -> agent.findViewById(R.id.iv_picture) != null
                && ((ImageView) agent.findViewById(R.id.iv_picture)).getDrawable() != null);
        // The amount to pay is the coupon's: 19.9 less 5.
        assertEquals(agent.getString(R.string.text_money_format1, "14.90"),
                ((TextView) agent.findViewById(R.id.tv_pay_money)).getText().toString());
        // Alipay: the stand-in's page, handed to the WebView as content.
        agent.findViewById(R.id.btn_pay_alipay).performClick();
        // Idling runs the click's handling before the test waits for the WebView's content.
        shadowOf(Looper.getMainLooper()).idle();
        // The page is delivered through loadDataWithBaseURL, not loadUrl, so it is the last data
        // load that is read.
        await(() -> agent.findViewById(R.id.webView) != null
                && shadowOf((WebView) agent.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((WebView) agent.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("几何入门"));
        // Captures the run of non-whitespace characters between the literal prefix and the
        // full-width comma. For example, a page containing that prefix, then O123 and the comma,
        // gives O123 as group 1, which is passed to markOrderPaid.
        Matcher order = Pattern.compile("订单 (\\S+)，").matcher(page);
        assertTrue(page, order.find());

        // The friend pays; the app hears of it through its broadcast.
        BackendServer.get().markOrderPaid(order.group(1));
        // The broadcast is limited to the app's own package and carries courseId c2, the course
        // being paid.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PayAgentBroadcast.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("courseId", "c2"));
        // Both the settlement screen and the pay-agent screen must finish once the payment
        // broadcast arrives.
        await(() -> settlement.isFinishing() && agent.isFinishing());

        // A fresh course screen is opened for c2 to check that the purchase took effect on the
        // server side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra(CourseActivity.COURSE_ID, "c2");
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        View joinBar = course.findViewById(R.id.layout_join);
        // The course name is awaited first so that the join bar is checked only after the course
        // details have loaded.
        await(() -> "几何入门".equals(((TextView) course.findViewById(R.id.tv_course_name)).getText().toString()));
        assertEquals(View.GONE, joinBar.getVisibility());
    }

    @Test
    public void theCouponPickerChangesTheCouponAndThePrice() throws Exception {
        BoardScreens.stop();
        BoardScreens.startBackend(seed -> {
            // deepCopy lets cp2 keep every other field of the first coupon while leaving that
            // coupon itself unchanged. The amount becomes 8 off, so 19.90 - 8 = 11.90.
            JsonObject coupon = seed.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
            coupon.addProperty("guid", "cp2");
            coupon.addProperty("title", "立减8元");
            coupon.addProperty("cheap", 8);
            seed.getAsJsonArray("coupons").add(coupon);
        });
        BoardScreens.logIn("u1", "token-u1");
        SettlementActivity activity = openSettlement();
        TextView total = activity.findViewById(R.id.tv_pay_total_money);
        // The 5-off coupon stays the default even though cp2 is now also available.
        assertEquals(activity.getString(R.string.text_money_format1, "14.90"), total.getText().toString());

        activity.findViewById(R.id.operate_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by its tag, couponDialog, once the idle has let the click show
        // the dialog.
        CouponSelectDialogFragment picker = (CouponSelectDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("couponDialog");
        ListView coupons = picker.getView().findViewById(R.id.listView);
        // There are two rows, the original coupon and cp2, in seed order.
        assertEquals(2, coupons.getAdapter().getCount());
        // Position 1 with id 1 picks the second row, cp2.
        coupons.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.text_money_format1, "11.90"), total.getText().toString());
        // The title of the chosen coupon appears in the second text line of the coupon row.
        assertEquals("立减8元", ((TextView) activity.findViewById(R.id.operate_coupon)
                .findViewById(android.R.id.text2)).getText().toString());

        // No coupon: the full price.
        activity.findViewById(R.id.operate_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same picker reference is reused, and its not-used button clears the coupon, so the
        // total falls back to the full 19.90.
        picker.getView().findViewById(R.id.btn_not_used).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.text_money_format1, "19.90"), total.getText().toString());
    }

    @Test
    public void aWalletPurchaseShowsInTheDetailsWithItsTitleAndAmount() throws Exception {
        BoardScreens.stop();
        // The first wallet gets 20, which covers the 14.90 total after the coupon.
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("money", 20));
        BoardScreens.logIn("u1", "token-u1");
        SettlementActivity settlement = openSettlement();
        // The wallet option only counts once it is visible, so the test waits for that before
        // selecting it.
        await(() -> settlement.findViewById(R.id.layout_cb_wallet).getVisibility() == View.VISIBLE);
        settlement.findViewById(R.id.layout_pay_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settlement.findViewById(R.id.btn_confirmPay).performClick();
        // A successful wallet payment finishes the settlement screen.
        await(settlement::isFinishing);

        WalletDetailsActivity details = Robolectric.setupActivity(WalletDetailsActivity.class);
        ListView list = details.findViewById(R.id.listView);
        // The list's loading footer is not a trade.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        // The row is built straight from the adapter at position 0, so its views can be checked
        // without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("购买课程", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("几何入门", ((TextView) row.findViewById(R.id.tv_describe)).getText().toString());
        // The details list formats the amount as 14.9 through minus_value, unlike the two-decimal
        // 14.90 shown at settlement.
        assertEquals(details.getString(R.string.minus_value, "14.9"),
                ((TextView) row.findViewById(R.id.text_money)).getText().toString());
        // Clicking the trade row starts the course screen for c2.
        list.performItemClick(row, 0, 0);
        assertEquals("c2", shadowOf(details).getNextStartedActivity().getStringExtra(CourseActivity.COURSE_ID));
    }

    @Test
    public void theCouponsScreenListsOnlyTheUsersUsableCoupons() throws Exception {
        BoardScreens.stop();
        BoardScreens.startBackend(seed -> {
            JsonObject others = seed.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
            others.addProperty("guid", "cp8");
            // cp8 belongs to u2, so it should not appear in u1's list.
            others.addProperty("userid", "u2");
            // cp9 is copied from cp8 and then given back to u1, so it differs from a usable coupon
            // only in its guid and its very early endTime.
            JsonObject expired = others.deepCopy();
            expired.addProperty("guid", "cp9");
            expired.addProperty("userid", "u1");
            expired.addProperty("endTime", 1);
            seed.getAsJsonArray("coupons").add(others);
            seed.getAsJsonArray("coupons").add(expired);
        });
        BoardScreens.logIn("u1", "token-u1");
        CouponsActivity activity = Robolectric.setupActivity(CouponsActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // The adapter is unwrapped from the header/footer wrapper so that the footer row is not
        // counted.
        ListAdapter coupons = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> coupons.getCount() > 0);
        // Waiting for a non-zero count and then asserting exactly 1 makes sure that cp8 and cp9
        // were left out rather than still loading.
        assertEquals(1, coupons.getCount());
        assertEquals("cp1", ((Coupon) coupons.getItem(0)).getGuid());
    }

    /** Settlement of paid course c2, opened with the preview its join answers, as the course screen does. */
    private static SettlementActivity openSettlement() {
        // A one-element array lets the anonymous listener store its result in a local variable it
        // can only capture if that variable is effectively final.
        final PreviewCourseOrder[] preview = new PreviewCourseOrder[1];
        new JoinCourseTaskImp().joinCourse("c2", "u1", new OnResultListener<PreviewCourseOrder, NetworkError>() {
            @Override
            public void onSuccess(PreviewCourseOrder data) {
                preview[0] = data;
            }

            @Override
            public void onFailure(NetworkError error) {
                // A failed join is turned into an AssertionError carrying the network error's
                // message.
                throw new AssertionError(error.getMessage());
            }
        });
        await(() -> preview[0] != null);

        // The preview is passed under PREVIEW_ORDER, the same extra the course screen uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra(SettlementActivity.PREVIEW_ORDER, preview[0]);
        return Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidOrderContinuesToSettlementAndIsDeleted() {
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        ListView list = orders(activity, OrderIncompleteFragment.class);
        // O900 is the seeded unpaid order; the orders helper has already waited until row 0 holds
        // an item.
        Order order = (Order) list.getAdapter().getItem(0);
        assertEquals("O900", order.getOrderid());
        assertEquals("几何入门", order.getName());
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.btn_pay).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), started.getComponent().getClassName());
        // The order continues to settlement as an ORDER parcelable rather than as a preview order.
        assertEquals("O900", ((Order) started.getParcelableExtra(SettlementActivity.ORDER)).getOrderid());
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, started).setup().get();
        assertEquals("几何入门", ((TextView) settlement.findViewById(R.id.tv_courseName)).getText().toString());

        // The delete button on the same row removes the order.
        row.findViewById(R.id.btn_delete_order).performClick();
        // Removed only once the server has deleted it (the list's loading footer stays).
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 0);
    }

    @Test
    public void paidOrderOpensItsCourse() {
        // O900 is marked paid before the screen opens, so it lists on the completed page instead
        // of the unpaid one.
        BackendServer.get().markOrderPaid("O900");
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.order_view_pager)).setCurrentItem(1);
        ListView list = orders(activity, OrderCompleteFragment.class);
        assertEquals("O900", ((Order) list.getAdapter().getItem(0)).getOrderid());

        // Tapping the goods area of a paid order opens its course, c2.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_goods).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c2", started.getStringExtra(CourseActivity.COURSE_ID));
    }

    /** The order page of that type once its view exists. */
    private static <T extends android.support.v4.app.Fragment> T fragment(OrderActivity activity, Class<T> type) {
        // The holder array lets the lambda passed to await hand back the fragment it found.
        final Object[] page = new Object[1];
        await(() -> {
            // Each poll scans every fragment and keeps the last one of the given type that already
            // has a view; other types, and fragments without a view, are skipped.
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    /** The list of the order page of that type, once it shows its first order. */
    private static ListView orders(OrderActivity activity, Class<? extends android.support.v4.app.Fragment> type) {
        // The list is taken from the fragment's own view, so it belongs to the page of the
        // requested type.
        final ListView list = fragment(activity, type).getView().findViewById(R.id.listView);
        // A refresh may still be replacing the rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        return list;
    }
}
