package com.valtelin.birdcampus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Job 32: logging in by phone and password on LoginActivity, against the backend stand-in, and
 * by QQ and WeChat as far as their SDKs go here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void startBackend() throws Exception {
        NetWorkConstants.BASE_URL = BackendServer.start(0);
    }

    /** Logs out again, as the store keeps the user in static fields. */
    @After
    public void stopBackend() {
        BackendServer.stop();
        UserInfoStoreUtils.logOut();
    }

    private LoginActivity loginWith(String phone, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // The answer comes on an io thread and is handed to the main looper.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void phoneAndPasswordLogInAndCloseTheScreen() throws Exception {
        LoginActivity activity = loginWith("13800000001", "123456");

        assertTrue(activity.isFinishing());
        assertEquals("u1", UserInfoStoreUtils.getUserId());
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndSaysWhy() throws Exception {
        LoginActivity activity = loginWith("13800000001", "654321");

        assertFalse(activity.isFinishing());
        assertFalse(UserInfoStoreUtils.isLogin());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("手机号或密码错误"));
    }

    @Test
    public void qqLoginSaysQqIsMissing() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.btn_login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The QQ stand-in has no QQ app to hand the login to and answers with an error.
        assertEquals("QQ未安装或不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatLoginWaitsForWeChatsAnswerAndShowsItsRefusal() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The real SDK finds no WeChat app: the request goes nowhere and the screen stays as it is.
        activity.findViewById(R.id.btn_login_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // WeChat's answer comes back through WXEntryActivity; a granted code would go on to
        // api.weixin.qq.com, which is out of reach here.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.setupActivity(WXEntryActivity.class).onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("微信授权取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserInfoStoreUtils.isLogin());
    }
}
