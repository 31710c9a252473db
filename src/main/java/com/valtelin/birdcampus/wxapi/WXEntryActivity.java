/*
 * Receives WeChat's callback intent, lets the SDK parse it, and turns an auth response into an
 * OnWechatMessageEvent on the default EventBus before closing. onCreate and onNewIntent both go
 * through handle, which needs mIwxapi, so mIwxapi is created first.
 */
package com.valtelin.birdcampus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this activity with the answer to an auth request. It posts the answer as an
 * OnWechatMessageEvent for the login and profile presenters and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * data holds the auth answer when the user agreed; otherwise it is null and errorMessage says why.
     */
    public static class OnWechatMessageEvent {
        public SendAuth.Resp data;
        public String errorMessage;
    }

    private IWXAPI mIwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused with a new intent, and setIntent keeps getIntent in step with
        // it.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The SDK returns false for an intent it cannot parse, and nothing else would close the
        // activity then.
        if (!mIwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other response type closes the activity without posting an event.
        if (baseResp instanceof SendAuth.Resp) {
            OnWechatMessageEvent event = new OnWechatMessageEvent();
            // ERR_OK keeps the response in data, while the two named failure codes and any other
            // code each get a message, so exactly one of data and errorMessage is set.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    event.data = (SendAuth.Resp) baseResp;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    event.errorMessage = "微信授权取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    event.errorMessage = "微信授权被拒绝";
                    break;
                default:
                    event.errorMessage = "微信授权失败";
                    break;
            }
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
