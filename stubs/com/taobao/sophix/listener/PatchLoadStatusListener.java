/*
 * Stand-in for the Sophix hot-patch SDK (com.taobao.sophix), which no registry serves.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
