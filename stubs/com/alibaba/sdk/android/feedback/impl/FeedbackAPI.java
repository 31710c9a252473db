/*
 * Stand-in for the Aliyun feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), which
 * no registry serves. A hosted feedback service: there is none here, so opening it only logs that
 * nothing was shown.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setBackIcon(int resId) {
    }

    public static void openFeedbackActivity() {
        Log.w("FeedbackAPI", "feedback service not available; nothing was opened");
    }
}
