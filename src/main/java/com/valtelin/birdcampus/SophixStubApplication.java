/*
 * Sets up the hotfix library while the application process attaches, before the real application
 * class named on RealApplicationStub runs. initSophix reads the app's version name, registers a
 * listener for patch-load results and initializes the manager. The listener records in the static
 * isPatchUpdate whether a patch is waiting for a cold restart.
 */
package com.valtelin.birdcampus;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

    private final String TAG = SophixStubApplication.class.getSimpleName();

    /**
     * The patch-load listener writes this; true means a patch was preloaded but takes effect only
     * after the app restarts.
     */
    public static boolean isPatchUpdate = false;//是否预加载了需重启生效的新补丁

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext so the manager is initialized before any onCreate.
        initSophix();
    }

    private void initSophix() {
        // This default stays if the package lookup throws, so initialization still gets a version
        // string.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        isPatchUpdate = false;
        // 初始化监听器
        PatchLoadStatusListener mPatchLoadStatusStub = new PatchLoadStatusListener() {

            @Override
            public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                // 补丁加载回调通知
                if (code == 1) {
                    // 表明补丁加载成功
                    Log.e(TAG, "sophix load patch success!");
                } else if (code == 12) {
                    // 表明新补丁需要冷启动才能生效
                    Log.e(TAG, "sophix preload patch success. restart app to make effect.");

                    // Only the cold-start result sets the flag; code 1 and any other code just
                    // log.
                    isPatchUpdate = true;

                }

                Log.e(TAG, info);

            }
        };

        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_PRIVATE_KEY")
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(mPatchLoadStatusStub)
                .initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Keep
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }
}
