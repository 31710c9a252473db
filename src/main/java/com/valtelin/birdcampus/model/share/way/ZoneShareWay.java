/*
 * Shares a ShareObject to QQ Zone through the Tencent SDK. share() first signals the listener's
 * start, then packs the title, trimmed summary, target URL, app name and image URL list into a
 * Bundle and hands it to shareToQzone. After that it reports succeed and logs an analytics event.
 * The Tencent client is created once in the constructor and reused by every share() call on the
 * same object.
 */
package com.valtelin.birdcampus.model.share.way;

import android.app.Activity;
import android.os.Bundle;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

/**
 * qq空间分享
 */
public class ZoneShareWay extends ShareWay {
    public static final String UM_EVENT_SHARE_ZONE = "share_zone";

    private Tencent mTencent;

    public ZoneShareWay() {
        // Built once with the application context rather than the Activity, so the client does not
        // depend on whichever Activity later calls share().
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getContext());
    }

    @Override
    public void share(Activity activity, ShareObject shareObject, OnShareListener onShareListener) {
        // The listener is optional; when it is null, both the start and succeed callbacks are
        // skipped.
        if (onShareListener != null) {
            onShareListener.start();
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);// 表示图片+文字的形式
        params.putString("title", shareObject.getTitle());// title
        // A null summary becomes an empty string, and a longer one is cut to its first
        // MAX_WORD_SIZE characters; for example, a limit of 40 turns a 100-character summary into
        // its first 40.
        String summary = shareObject.getSummary();
        if (summary == null) {
            summary = "";
        } else if (summary.length() > MAX_WORD_SIZE) {
            summary = summary.substring(0, MAX_WORD_SIZE);
        }
        params.putString("summary", summary);// 描述
        params.putString("targetUrl", shareObject.getTargetUrl());// 链接
        params.putString("appName", activity.getResources().getString(R.string.app_name));// appName
        params.putStringArrayList("imageUrl", shareObject.getImageUrls());// 图片路径list
        mTencent.shareToQzone(activity, params, new IUiListener() {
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

        // succeed runs as soon as shareToQzone returns, without waiting for any of the IUiListener
        // callbacks above, which take no action.
        if (onShareListener != null) {
            onShareListener.succeed();
        }
        // 友盟统计
        MobclickAgent.onEvent(activity, UM_EVENT_SHARE_ZONE, shareObject.getClass().getSimpleName());
    }

}
