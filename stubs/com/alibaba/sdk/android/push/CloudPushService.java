/*
 * Stand-in for the Aliyun push SDK's service (com.alibaba.sdk.android.push.CloudPushService), which
 * no registry serves. A push service: there is none here, so binding an account reports failure.
 */
package com.alibaba.sdk.android.push;

public class CloudPushService {

    public void bindAccount(String account, CommonCallback callback) {
        if (callback != null) {
            callback.onFailed("-1", "push service not available");
        }
    }
}
