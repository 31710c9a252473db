/*
 * Drives registration, password reset and phone binding through the real screens against a backend
 * seeded for each test, and proves each result by a fresh phone-and-password login. Each test
 * fills fields with type, presses buttons with click so the main looper runs between presses,
 * fetches the issued SMS code through enterSmsCode and then waits for the screen to finish. A
 * screen that one activity asks to start is not launched by itself: the test reads the intent from
 * the shadow and builds that activity, passing any result back by hand. logsIn is the shared final
 * check.
 */
package com.valtelin.birdcampus.ui.login;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.login.modifypassword.ForgetActivity;
import com.valtelin.birdcampus.ui.mycenter.info.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Job 32: registering with the SMS code, and a new password by the forget-password screen, both
 * reached from the login screen, and binding a phone from the profile; each proven by logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndForgetTest {

    /**
     * The third entry of the seed's users (index 2, which the tests log in as u3) loses its phone,
     * so boundPhoneLogsIn has an account to bind a number to.
     */
    @Before
    public void setUp() throws Exception {
        // u3 signed up by QQ, without a phone.
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("users").get(2).getAsJsonObject().remove("phone"));
    }

    @After
    public void tearDown() {
        // Runs after every test, a failing one included, so the backend started in setUp does not
        // outlive its test.
        BoardScreens.stop();
    }

    /** Butter Knife takes the next click only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no focus or key events; the id must name an EditText or the
     * cast throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code on the form and types in the one the stand-in issued. */
    private static void enterSmsCode(Activity activity, String phone) {
        click(activity.findViewById(R.id.btn_get_auth_code));
        // The code is read only after the code request has been answered; without this wait,
        // smsCode could run before the server has issued anything for this phone.
        await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_auth_code, BackendServer.get().smsCode(phone));
    }

    /**
     * A fresh LoginActivity is built on every call, so earlier attempts leave no state on the
     * form.
     */
    private static boolean logsIn(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        // Clears earlier toasts, such as a password-change message, which would otherwise end the
        // wait below at once.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_login));
        // Finishing is the success path and a toast is the refusal path; either one ends the wait.
        await(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0);
        // True only when the screen closed and a user is stored, so a refusal gives false.
        return activity.isFinishing() && UserInfoStoreUtils.isLogin();
    }

    @Test
    public void registerNeedsTheAgreementThenTheNewUserLogsIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity.findViewById(R.id.tv_register));
        type(activity, R.id.et_phone, "13900000009");
        enterSmsCode(activity, "13900000009");
        type(activity, R.id.et_password, "abc123");

        // With every other field valid, the first confirm must still be refused because the
        // agreement has not been accepted.
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals("你还没有同意《用户协议》内容", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_agreement));
        // Robolectric does not launch the agreement screen, so the test builds it from the intent
        // the login screen asked to start.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        UserAgreementActivity agree = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        click(agree.findViewById(R.id.btn_agree));
        // receiveResult matches the intent to its request and delivers the agreement screen's
        // result code to the login screen, as a returning activity would.
        shadowOf(activity).receiveResult(agreement, shadowOf(agree).getResultCode(), null);
        click(activity.findViewById(R.id.btn_confirm));
        await(activity::isFinishing);
        // The id is kept so the later login can be shown to land on the same account.
        String newUser = UserInfoStoreUtils.getUserId();
        assertTrue(newUser.length() > 0);

        // Clears the stored user, so the isLogin check in logsIn reflects only the new login.
        UserInfoStoreUtils.logOut();
        assertTrue(logsIn("13900000009", "abc123"));
        assertEquals(newUser, UserInfoStoreUtils.getUserId());
    }

    @Test
    public void forgottenPasswordIsReplacedByTheSmsCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.tv_forget_password));
        Intent forget = shadowOf(login).getNextStartedActivity();
        // ForgetActivity serves both reset and binding, chosen by this extra; boundPhoneLogsIn
        // expects TYPE_BIND_PHONE instead.
        assertEquals(ForgetActivity.TYPE_MODIFY_PASSWORD, forget.getIntExtra(ForgetActivity.TYPE, 0));
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class, forget).setup().get();
        enterSmsCode(activity, "13800000001");
        type(activity, R.id.et_password, "654321");

        // On this form btn_login submits the new password.
        click(activity.findViewById(R.id.btn_login));
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old password 123456 must now be refused and the new 654321 accepted.
        assertFalse(logsIn("13800000001", "123456"));
        assertTrue(logsIn("13800000001", "654321"));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheScreenTurns() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.tv_forget_password));
        Intent forget = shadowOf(login).getNextStartedActivity();
        // recreate rebuilds the activity before any input, and get() then returns the new
        // instance, so the code request and the submit both run on the recreated screen.
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class, forget).setup()
                .recreate().get();
        enterSmsCode(activity, "13800000001");
        type(activity, R.id.et_password, "654321");

        click(activity.findViewById(R.id.btn_login));
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("13800000001", "654321"));
    }

    @Test
    public void boundPhoneLogsIn() {
        // After setUp u3 has no phone, so the profile shows the bind row.
        BoardScreens.logIn("u3", "token-u3");
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        View bindRow = profile.findViewById(R.id.operate_bind_phone);
        click(bindRow);
        // The bind screen is built from the profile's intent, which must carry TYPE_BIND_PHONE.
        Intent bind = shadowOf(profile).getNextStartedActivity();
        assertEquals(ForgetActivity.TYPE_BIND_PHONE, bind.getIntExtra(ForgetActivity.TYPE, 0));
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class, bind).setup().get();
        // The number goes in before enterSmsCode, which reads the code issued for this same
        // number.
        type(activity, R.id.et_phone, "13900000003");
        enterSmsCode(activity, "13900000003");
        type(activity, R.id.et_password, "abc123");

        click(activity.findViewById(R.id.btn_login));
        await(activity::isFinishing);
        assertEquals("手机号码绑定成功", ShadowToast.getTextOfLatestToast());
        // The same row view from before the tap must be hidden now that the profile's user has a
        // phone.
        assertEquals(View.GONE, bindRow.getVisibility());

        UserInfoStoreUtils.logOut();
        // Logging in by the new phone must give u3, which shows the phone was bound to the
        // existing account.
        assertTrue(logsIn("13900000003", "abc123"));
        assertEquals("u3", UserInfoStoreUtils.getUserId());
    }
}
