/*
 * Stand-in for the Sina Weibo SDK's entry point (com.sina.weibo.sdk.WbSdk), which no registry
 * serves. A share service: installing it does nothing, as there is no Weibo app here.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
