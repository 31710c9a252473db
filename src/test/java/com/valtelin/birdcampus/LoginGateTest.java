/*
 * Drives the gate through two subclasses whose loginSucceed only records the request code it gets.
 * Each test first checks that no one is logged in, then calls navigationToLogin with a code and
 * checks that the next started activity is LoginActivity. It then posts LoginEvents on the default
 * EventBus and reads back the recorded code.
 */
package com.valtelin.birdcampus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtelin.birdcampus.model.busevent.LoginEvent;
import com.valtelin.birdcampus.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login gate of BaseLoginActivity and BaseLoginFragment: navigationToLogin opens LoginActivity,
 * and the LoginEvent of a finished login brings back the request code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    /**
     * Also hosts the fragment in the second test. The fragment's navigation is then read from this
     * activity's shadow.
     */
    public static class GateActivity extends BaseLoginActivity {
        /**
         * Stays 0 until loginSucceed runs, so 0 means that no finished login reached the subclass.
         */
        int loggedInFor;

        @Override
        protected void loginSucceed(int requestCode) {
            loggedInFor = requestCode;
        }
    }

    public static class GateFragment extends BaseLoginFragment {
        int loggedInFor;

        @Override
        protected void loginSucceed(int requestCode) {
            loggedInFor = requestCode;
        }
    }

    /**
     * A null intent, or one without a component, fails here with an exception rather than an
     * assertion message.
     */
    private static void assertOpensLogin(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activityOpensLoginAndHearsItsRequestCode() {
        GateActivity activity = Robolectric.setupActivity(GateActivity.class);
        assertFalse(activity.isLogin());

        activity.navigationToLogin(7);
        assertOpensLogin(shadowOf(activity).getNextStartedActivity());

        // A LoginEvent(false) must not reach loginSucceed, so the code stays 0. Only
        // LoginEvent(true) hands back the 7 given to navigationToLogin.
        EventBus.getDefault().post(new LoginEvent(false));
        assertEquals(0, activity.loggedInFor);
        EventBus.getDefault().post(new LoginEvent(true));
        assertEquals(7, activity.loggedInFor);
    }

    @Test
    public void fragmentOpensLoginAndHearsItsRequestCode() {
        GateActivity activity = Robolectric.setupActivity(GateActivity.class);
        GateFragment fragment = new GateFragment();
        // commitNow attaches the fragment at once, so isLogin and navigationToLogin run on a
        // fragment that is already in its activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "gate").commitNow();
        assertFalse(fragment.isLogin());

        fragment.navigationToLogin(5);
        assertOpensLogin(shadowOf(activity).getNextStartedActivity());

        EventBus.getDefault().post(new LoginEvent(true));
        assertEquals(5, fragment.loggedInFor);
    }
}
