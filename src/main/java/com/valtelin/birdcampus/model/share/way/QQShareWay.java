/*
 * Sends a share object to QQ through the Tencent SDK. share() fills a Bundle with the title,
 * capped summary, link, app name and an optional image, then hands it to shareToQQ. It then
 * notifies the listener and logs an analytics event tagged with the share object's simple class
 * name.
 */
package com.valtelin.birdcampus.model.share.way;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

public class QQShareWay extends ShareWay {
    public static final String UM_EVENT_SHARE_QQ = "share_qq";

    private Tencent mTencent;

    public QQShareWay() {
        Context context = App.getContext();
        // Created once per QQShareWay from the application context, and reused by every share()
        // call.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    @Override
    public void share(Activity activity, ShareObject shareObject, OnShareListener onShareListener) {
        if (onShareListener != null) {
            onShareListener.start();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareObject.getTitle());
        String desc = shareObject.getSummary();
        // A null summary is sent as "", and a 1500-character one is cut to its first 1023
        // characters.
        if (desc == null) {
            desc = "";
        } else if (desc.length() > MAX_WORD_SIZE) {
            desc = desc.substring(0, MAX_WORD_SIZE);
        }
        params.putString("summary", desc);
        params.putString("targetUrl", shareObject.getTargetUrl());
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        // The image key is set only when getImageUrls() returns a non-empty list. The value sent
        // is getShareImageUrl(), which can differ from what the list holds.
        if (shareObject.getImageUrls() != null && !shareObject.getImageUrls().isEmpty()) {
            params.putString("imageUrl", shareObject.getShareImageUrl());
        }
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
        // succeed() runs as soon as shareToQQ returns; the IUiListener callbacks above have empty
        // bodies.
        if (onShareListener != null) {
            onShareListener.succeed();
        }
        // 友盟添加自定义统计事件
        MobclickAgent.onEvent(activity, UM_EVENT_SHARE_QQ, shareObject.getClass().getSimpleName());
    }
}
