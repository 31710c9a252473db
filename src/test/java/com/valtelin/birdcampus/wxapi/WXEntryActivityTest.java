/*
 * Robolectric tests that register this test class on the default EventBus and hand a SendAuth.Resp
 * with a chosen error code to WXEntryActivity.onResp. They then check the OnWechatMessageEvent the
 * subscriber stored. Registration happens before each test and is undone after it.
 */
package com.valtelin.birdcampus.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 37: WeChat's answer to the auth request reaches the presenters as an OnWechatMessageEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * With EventBus's default posting thread mode the event is delivered on the posting thread, so
     * this is set before onResp returns.
     */
    private WXEntryActivity.OnWechatMessageEvent received;

    @Subscribe
    public void onWechatMessageEvent(WXEntryActivity.OnWechatMessageEvent event) {
        received = event;
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void answer(int errCode) {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A fixed code lets the granted case check that the code is passed through unchanged.
        resp.code = "wx-code";
        activity.onResp(resp);
    }

    @Test
    public void grantedAuthHandsOnTheCode() {
        answer(BaseResp.ErrCode.ERR_OK);

        assertEquals("wx-code", received.data.code);
    }

    @Test
    public void cancelledAuthHandsOnAMessageOnly() {
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);

        // A cancelled auth carries no data, only an error message.
        assertNull(received.data);
        assertNotNull(received.errorMessage);
    }
}
