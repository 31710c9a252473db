/*
 * Hands WeChat's launch intent to the SDK and closes at once without showing anything. Every
 * response it gets, whatever its type, is posted as a WecahtPayEvent whose flag is true only for
 * ERR_OK, with errStr passed along.
 */
package com.valtelin.birdcampus.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtelin.birdcampus.model.busevent.WecahtPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this activity with the result of a PayReq; it posts it as a WecahtPayEvent and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new WecahtPayEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK, baseResp.errStr));
    }
}
