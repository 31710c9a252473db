package com.valtelin.birdcampus.ui.bpublic.wallet;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.bpublic.wallet.code.RedeemCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14: the wallet shows its balance and recharge tiers; a redeem code the server refuses
 * keeps the dialog open with the reason.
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
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        GridView tiers = activity.findViewById(R.id.gv_money);
        await(() -> tiers.getAdapter().getCount() > 0);
        assertEquals("￥0.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_charge_num);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("code") != null);
        RedeemCodeFragment dialog = (RedeemCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("code");
        ((EditText) dialog.getView().findViewById(R.id.et_input_code)).setText("ABC");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换码无效"));
        assertNotNull(dialog.getDialog());
    }
}
