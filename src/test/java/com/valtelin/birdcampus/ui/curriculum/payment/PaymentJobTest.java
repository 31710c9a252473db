package com.valtelin.birdcampus.ui.curriculum.payment;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.imp.JoinCourseTaskImp;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.payment.order.OrderActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete.OrderIncompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.settlement.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 12 and 13: settling a paid course (its coupon applied; Alipay, a stand-in, stays unpaid)
 * and the unpaid orders list, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void settlementShowsTheOrderAndAlipayEndsUnpaid() {
        // Joining a paid course answers its order preview, as the course screen's join does.
        final PreviewCourseOrder[] preview = new PreviewCourseOrder[1];
        new JoinCourseTaskImp().joinCourse("c2", "u1", new OnResultListener<PreviewCourseOrder, NetworkError>() {
            @Override
            public void onSuccess(PreviewCourseOrder data) {
                preview[0] = data;
            }

            @Override
            public void onFailure(NetworkError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        await(() -> preview[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra(SettlementActivity.PREVIEW_ORDER, preview[0]);
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        assertEquals("几何入门", ((TextView) activity.findViewById(R.id.tv_courseName)).getText().toString());
        // The user's coupon (5 off) is taken by default: 19.9 less 5.
        assertEquals(activity.getString(R.string.text_money_format1, "14.90"),
                ((TextView) activity.findViewById(R.id.tv_pay_total_money)).getText().toString());

        activity.findViewById(R.id.layout_pay_alipay).performClick();
        // Butter Knife takes one click per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirmPay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unpaidOrdersAreListed() {
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        final OrderIncompleteFragment[] page = new OrderIncompleteFragment[1];
        await(() -> {
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderIncompleteFragment && f.getView() != null) {
                    page[0] = (OrderIncompleteFragment) f;
                }
            }
            return page[0] != null
                    && ((ListView) page[0].getView().findViewById(R.id.listView)).getAdapter().getCount() > 0;
        });
        final ListView list = page[0].getView().findViewById(R.id.listView);
        // A refresh may still be replacing the rows.
        await(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        Order order = (Order) list.getAdapter().getItem(0);
        assertEquals("O900", order.getOrderid());
        assertEquals("几何入门", order.getName());
    }
}
