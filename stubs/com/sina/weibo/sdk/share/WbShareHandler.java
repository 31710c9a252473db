/*
 * Stand-in for the Sina Weibo SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler), which
 * no registry serves. A share service: there is no Weibo app here, so registering fails and no
 * message is sent.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "Weibo is not available here; nothing was shared");
    }
}
