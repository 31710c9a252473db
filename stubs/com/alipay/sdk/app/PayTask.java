/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry serves.
 * A billing service: there is no Alipay app here, so payV2 answers unpaid (resultStatus is never
 * "9000"). Only a test's own call to answerPaid(true) makes it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    /** For tests only: makes every later payV2 answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "unpaid");
        result.put("result", "");
        return result;
    }
}
