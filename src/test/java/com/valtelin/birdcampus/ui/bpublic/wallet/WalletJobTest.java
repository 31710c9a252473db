/*
 * Runs the wallet and rewards screens against a BoardScreens backend that setUp starts and logs
 * into as u1. Tests that need a different seed stop that backend and start a changed one.
 * WalletActivity's tier grid is awaited before any input, so the screen has its data first. Pay
 * flows go through the WalletPayFragmentDialog tagged "pay", and friendsPayPage follows the
 * friend-payment path into PayAgentActivity and returns the HTML its WebView loads. Rewards are
 * reached through openRewards, and their withdraw and move dialogs live in the child fragment
 * manager of its first fragment.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.bpublic.PublicActivity;
import com.valtelin.birdcampus.ui.bpublic.wallet.code.RedeemCodeFragment;
import com.valtelin.birdcampus.ui.bpublic.wallet.details.WalletDetailsActivity;
import com.valtelin.birdcampus.ui.bpublic.wallet.pay.WalletPayFragmentDialog;
import com.valtelin.birdcampus.ui.curriculum.payment.payagent.PayAgentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * Job 14: the wallet shows its balance and recharge tiers; a redeem code the server refuses
 * keeps the dialog open with the reason; a custom amount opens the pay dialog (Alipay, a stand-in,
 * stays unpaid); a friend's payment of a bonus tier credits the amount and the bonus; a frozen
 * wallet shows only its frozen panel. Job 15: rewards not yet open keep withdraw and transfer off;
 * a withdraw and a move into the wallet take their amount from the remainder.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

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
    public void walletInfoAndRefusedRedeemCode() {
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity activity = controller.get();
        GridView tiers = activity.findViewById(R.id.gv_money);
        // The tier grid fills from the same server data as the balance, so waiting for it means
        // the balance text is set.
        await(() -> tiers.getAdapter().getCount() > 0);
        // The wallet screen uses the fullwidth ￥ sign, while the pay dialog uses ¥. The checks
        // compare exact strings, so the sign matters.
        assertEquals("￥0.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_charge_num);
        // The code dialog is added in a fragment transaction, so it is polled for by its tag.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("code") != null);
        RedeemCodeFragment dialog = (RedeemCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("code");
        ((EditText) dialog.getView().findViewById(R.id.et_input_code)).setText("ABC");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // String.valueOf turns the null text seen before any toast into "null", so startsWith
        // never throws.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换码无效"));
        // A non-null dialog means the code dialog stays open after the refusal.
        assertNotNull(dialog.getDialog());

        // The stand-in accepts no code; this stands for an acceptance that comes after the home key.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // rechargeSucceed runs while the activity's state is saved. After start, resume and a
        // looper idle, the code dialog must be gone.
        dialog.rechargeSucceed();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("code"));
    }

    @Test
    public void aCustomAmountOpensThePayDialogAndAlipayEndsUnpaid() {
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        GridView tiers = activity.findViewById(R.id.gv_money);
        await(() -> tiers.getAdapter().getCount() > 0);
        ((EditText) activity.findViewById(R.id.et_charge)).setText("12.5");
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletPayFragmentDialog dialog = (WalletPayFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("pay");
        // The typed "12.5" is shown with two decimals as "¥12.50".
        assertEquals("¥12.50", ((TextView) dialog.getView().findViewById(R.id.tv_money)).getText().toString());

        dialog.getView().findViewById(R.id.layout_pay_alipay).performClick();
        // Butter Knife takes one click per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed payment the pay dialog is still there, so the user can try again.
        assertNotNull(dialog.getDialog());
    }

    @Test
    public void aFriendsPaymentOfABonusTierCreditsTheAmountAndTheBonus() {
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        GridView tiers = activity.findViewById(R.id.gv_money);
        // At least two tiers are needed, because the test clicks the tier at index 1.
        await(() -> tiers.getAdapter().getCount() > 1);
        // The seed's second tier: 50, with 5 more given.
        tiers.getAdapter().getView(1, null, tiers).performClick();
        // Clicking a tier copies its amount into et_charge, which is what the pay flow then
        // charges.
        assertEquals("50", ((EditText) activity.findViewById(R.id.et_charge)).getText().toString());
        // Captures the non-space run between "订单 " and the fullwidth comma, which is the order id
        // shown on the friend's page.
        Matcher order = Pattern.compile("订单 (\\S+)，").matcher(friendsPayPage(activity));
        assertTrue(order.find());
        // Marks the order paid directly on the backend, in place of the friend's actual payment.
        BackendServer.get().markOrderPaid(order.group(1));

        // A fresh WalletActivity loads the balance again: the amount of 50 plus the bonus of 5
        // gives ￥55.00.
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_money);
        await(() -> "￥55.00".equals(balance.getText().toString()));
        WalletDetailsActivity details = Robolectric.setupActivity(WalletDetailsActivity.class);
        ListView list = details.findViewById(R.id.listView);
        // Exactly one detail row is expected, and it describes both the amount and the bonus.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("支付宝充值：充值50元，赠送5元", ((TextView) row.findViewById(R.id.tv_describe)).getText().toString());
    }

    @Test
    public void aFriendPaysExactlyTheCustomAmountWithItsCents() {
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        GridView tiers = activity.findViewById(R.id.gv_money);
        await(() -> tiers.getAdapter().getCount() > 0);
        ((EditText) activity.findViewById(R.id.et_charge)).setText("0.29");
        // The order the friend pays is for 0.29, not a cent less.
        assertTrue(friendsPayPage(activity).contains("应付 ¥0.29<"));
    }

    @Test
    public void aFrozenWalletShowsTheFrozenPanelWithoutTheAmountOrPay() throws Exception {
        // Stops the backend from setUp before starting one whose first wallet is frozen. The new
        // backend then needs a new login.
        BoardScreens.stop();
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("frozen", true));
        BoardScreens.logIn("u1", "token-u1");
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        // tv_relieve_info is only found once the frozen panel is shown, so it is polled for.
        await(() -> activity.findViewById(R.id.tv_relieve_info) != null);
        // isShown is false when the view or any of its ancestors is not visible, so the charge
        // input and pay button may be hidden by their container.
        assertFalse(activity.findViewById(R.id.et_charge).isShown());
        assertFalse(activity.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void rewardsNotOpenKeepWithdrawAndTransferOff() {
        PublicActivity activity = openRewards();
        TextView money = activity.findViewById(R.id.tv_money);
        // Waits until the rewards response has set any text before checking the exact amount.
        await(() -> money.getText().length() > 0);
        assertEquals("¥0.00", money.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_open).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_withdraw).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_recharge_wallet).isEnabled());
    }

    @Test
    public void aWithdrawAndAMoveIntoTheWalletTakeTheirAmountFromTheRemainder() throws Exception {
        BoardScreens.stop();
        BoardScreens.startBackend(seed -> {
            // Copies the first seeded reward rather than changing it, then gives the copy to u1
            // with a remainder of 50 out of a limit of 100.
            JsonObject reward = seed.getAsJsonArray("rewards").get(0).getAsJsonObject().deepCopy();
            reward.addProperty("userid", "u1");
            reward.addProperty("allowGain", true);
            reward.addProperty("limit", 100);
            reward.addProperty("remain", 50);
            seed.getAsJsonArray("rewards").add(reward);
        });
        BoardScreens.logIn("u1", "token-u1");
        PublicActivity activity = openRewards();
        TextView money = activity.findViewById(R.id.tv_money);
        await(() -> "¥50.00".equals(money.getText().toString()));
        // The withdraw and move dialogs are children of the rewards fragment, so they are looked
        // up in its child fragment manager.
        FragmentManager dialogs = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();

        activity.findViewById(R.id.btn_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View cash = dialogs.findFragmentByTag("tag").getView();
        ((EditText) cash.findViewById(R.id.et_money)).setText("20");
        cash.findViewById(R.id.btn_confirm).performClick();
        // The withdraw of 20 takes the remainder from 50 down to 30.
        await(() -> "¥30.00".equals(money.getText().toString()));

        activity.findViewById(R.id.btn_recharge_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View move = dialogs.findFragmentByTag("recharge").getView();
        ((EditText) move.findViewById(R.id.et_charge)).setText("10");
        move.findViewById(R.id.btn_confirm).performClick();
        // Moving 10 takes the remainder from 30 to 20, and the wallet, which started at 0.00, now
        // shows ￥10.00.
        await(() -> "¥20.00".equals(money.getText().toString()));
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_money);
        await(() -> "￥10.00".equals(balance.getText().toString()));

        // The whole remainder can be moved too.
        activity.findViewById(R.id.btn_recharge_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View all = dialogs.findFragmentByTag("recharge").getView();
        ((EditText) all.findViewById(R.id.et_charge)).setText("20");
        // 20 is the entire remainder, so the confirm button must accept an amount equal to the
        // limit and not only amounts below it.
        assertTrue(all.findViewById(R.id.btn_confirm).isEnabled());
        all.findViewById(R.id.btn_confirm).performClick();
        await(() -> "¥0.00".equals(money.getText().toString()));
    }

    @Test
    public void anAmountStartedWithADotNeitherCrashesNorOpensThePayDialog() {
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        GridView tiers = activity.findViewById(R.id.gv_money);
        await(() -> tiers.getAdapter().getCount() > 0);
        ((EditText) activity.findViewById(R.id.et_charge)).setText(".");
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A lone "." is not treated as an amount: it gives the same toast as an empty field and
        // opens no pay dialog.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    /** The rewards screen, as the wallet's menu opens it. */
    /** Pays the amount in the wallet by a friend, through Alipay, and returns the page the friend sees. */
    private static String friendsPayPage(WalletActivity activity) {
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletPayFragmentDialog dialog = (WalletPayFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("pay");
        dialog.getView().findViewById(R.id.layout_pay_agent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pay dialog only records an intent for PayAgentActivity, so the test builds that
        // activity from it.
        PayAgentActivity agent = Robolectric.buildActivity(PayAgentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        agent.findViewById(R.id.btn_pay_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView may appear after a later turn and is filled through loadDataWithBaseURL, so
        // the test waits until Robolectric has recorded that load.
        await(() -> agent.findViewById(R.id.webView) != null
                && shadowOf((WebView) agent.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        // Returns the HTML data passed to the WebView, which the callers search for the order id
        // or the amount.
        return shadowOf((WebView) agent.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    private static PublicActivity openRewards() {
        // F_BOUNTY selects the rewards screen of PublicActivity, in the same way F_DRAFT selects
        // the draft box.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicActivity.class)
                .putExtra(PublicActivity.TYP, PublicActivity.F_BOUNTY);
        return Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
    }
}
