/*
 * Stand-in for the Sophix hot-patch SDK (com.taobao.sophix), which no registry serves.
 * Keeps the builder calls; there is no patch server, so initialize and queryAndLoadNewPatch tell
 * the listener that no patch was loaded.
 */
package com.taobao.sophix;

import android.content.Context;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    /** The code the listener gets when there is no new patch. */
    public static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener mListener;
    private String mAppVersion;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Context context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    public void initialize() {
        queryAndLoadNewPatch();
    }

    public void queryAndLoadNewPatch() {
        if (mListener != null) {
            mListener.onLoad(0, CODE_NO_PATCH, "no patch for version " + mAppVersion, 0);
        }
    }
}
