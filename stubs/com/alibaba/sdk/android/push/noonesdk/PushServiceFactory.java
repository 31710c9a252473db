/*
 * Stand-in for the Aliyun push SDK's factory (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory),
 * which no registry serves.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
