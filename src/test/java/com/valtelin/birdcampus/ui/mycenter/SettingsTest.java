/*
 * Exercises SystemSettingActivity under Robolectric as user u1: logging out, the about page and
 * the agreement it opens, the Wi-Fi download switch, feedback and the hotline. Every tap goes
 * through click, which idles the main looper after the click, so its work has run before the
 * assertions and the next tap is accepted.
 */
package com.valtelin.birdcampus.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.login.UserAgreementActivity;
import com.valtelin.birdcampus.ui.mycenter.about.AboutFragment;
import com.valtelin.birdcampus.ui.mycenter.setting.SystemSettingActivity;
import com.valtelin.birdcampus.ui.mycenter.setting.SystemSettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 35: settings log out, the about page they open, the Wi-Fi download switch, the hotline and
 * feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        // A new backend and a logged-in u1 for each test; the log-out test relies on that login to
        // find its button shown.
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /** Butter Knife takes the next click only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Without this idle the next performClick would be ignored and the click's posted work
        // would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheUserAndLeaves() {
        SystemSettingActivity activity = Robolectric.setupActivity(SystemSettingActivity.class);
        View logOut = activity.findViewById(R.id.btn_quite_login);
        // With a user logged in, the log-out button has to be visible.
        assertEquals(View.VISIBLE, logOut.getVisibility());

        click(logOut);

        assertFalse(UserInfoStoreUtils.isLogin());
        // After logout the user id reads back as an empty string, not null.
        assertEquals("", UserInfoStoreUtils.getUserId());
        // Logging out also closes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutLeadsToTheUserAgreement() {
        SystemSettingActivity activity = Robolectric.setupActivity(SystemSettingActivity.class);
        click(activity.findViewById(R.id.operate_about));
        // About swaps AboutFragment into fragment_container inside the same activity; no new
        // activity is started for it.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof AboutFragment);

        click(activity.findViewById(R.id.btn_agreement));
        // The agreement button, by contrast, starts UserAgreementActivity as its own screen.
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiDownloadSwitchIsStored() {
        SystemSettingActivity activity = Robolectric.setupActivity(SystemSettingActivity.class);
        Switch wifi = activity.findViewById(R.id.switch_download);
        // The switch starts checked, which is the stored default the test flips.
        assertTrue(wifi.isChecked());

        click(wifi);

        assertFalse(UserSettingUtils.isWifiDownload(activity));
        // A new settings activity reads the stored value again, so this shows the switch state was
        // saved and not only drawn.
        activity = Robolectric.setupActivity(SystemSettingActivity.class);
        assertFalse(((Switch) activity.findViewById(R.id.switch_download)).isChecked());
    }

    @Test
    public void feedbackGoesToItsServiceAndTheHotlineToTheDialer() {
        SystemSettingActivity activity = Robolectric.setupActivity(SystemSettingActivity.class);
        click(activity.findViewById(R.id.operate_feedback));
        // The hosted feedback service is set up once; its stand-in opens no screen.
        assertTrue(SystemSettingFragment.feedback_init);
        // After the feedback setup, no activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.operate_phone_server));

        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled data must be tel: followed by the server_phone string resource.
        assertEquals("tel:" + activity.getString(R.string.server_phone), dial.getDataString());
    }
}
