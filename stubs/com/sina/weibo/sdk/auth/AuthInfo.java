/*
 * Stand-in for the Sina Weibo SDK's app registration (com.sina.weibo.sdk.auth.AuthInfo), which no
 * registry serves.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
