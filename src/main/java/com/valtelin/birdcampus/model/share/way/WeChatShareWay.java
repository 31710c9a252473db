/*
 * Shares a web-page message to a WeChat chat. share() downloads and scales the share image on an
 * IO thread, with the app logo as the fallback. On the main thread it then builds the whole
 * WXMediaMessage from the link, title and capped summary, attaches the thumbnail bytes and sends
 * it with the session scene. The analytics event is logged before the image step completes.
 */
package com.valtelin.birdcampus.model.share.way;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.utils.ImageUtils;
import com.valtelin.birdcampus.utils.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeChatShareWay extends ShareWay {
    public static final String UM_EVENT_SHARE_WECHAT = "share_wechat";

    private IWXAPI mIwxapi;

    public WeChatShareWay() {
        // The API object is created and registered once per instance, with the application
        // context.
        mIwxapi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", true);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void share(Activity activity, final ShareObject shareObject, final OnShareListener onShareListener) {
        if (onShareListener != null) {
            onShareListener.start();
        }

        // Unlike in TimelineShareWay, every getter except getShareImageUrl is called inside the
        // consumer, on the main thread after the download.
        Observable.just(shareObject.getShareImageUrl())
                .map(imageUrl -> {
                    // try-with-resources closes the response on both branches. A response that is
                    // not successful gives the bundled logo, and onErrorReturn converts request or
                    // decoding exceptions into the logo too.
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute()) {
                    if (response.isSuccessful()) {
                        return ImageUtils.getZoomImage(BitmapFactory.decodeStream(response.body().byteStream()), MAX_IMAGE_SIZE);
                    } else {
                        return BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo);
                    }
                    }
                })
                .onErrorReturn(throwable -> BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap thumbBmp) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareObject.getTargetUrl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareObject.getTitle();
                        String desc = shareObject.getSummary();
                        // A null summary becomes "", and one of 1500 characters keeps its first
                        // 1023.
                        if (desc == null) {
                            desc = "";
                        } else if (desc.length() > MAX_WORD_SIZE) {
                            desc = desc.substring(0, MAX_WORD_SIZE);
                        }
                        msg.description = desc;
                        // This call passes true as the second argument, while TimelineShareWay
                        // passes false for the same call.
                        msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction is "webpage" followed by the current milliseconds; a
                        // clock value of 1234 gives "webpage1234".
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // The session scene sends the message to a chat rather than to the
                        // timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mIwxapi.sendReq(req);
                        // succeed() runs after sendReq returns, on the main thread.
                        if (onShareListener != null) {
                            onShareListener.succeed();
                        }
                    }
                });
        // 友盟添加自定义统计事件
        MobclickAgent.onEvent(activity, UM_EVENT_SHARE_WECHAT, shareObject.getClass().getSimpleName());
    }

    /**
     * A null type gives only the millisecond digits, and any other type is used as a prefix. Two
     * calls within the same millisecond therefore return equal values.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
