/*
 * Shares to Weibo as a web-page card with an attached text part. share() downloads the share image
 * on an IO thread and scales it with ImageUtils.getZoomImage. On the main thread it then builds a
 * WeiboMultiMessage from the title, capped summary and link, and sends it through a new
 * WbShareHandler. The SDK is installed once in the constructor. The analytics event is logged when
 * share() returns, before the download has finished.
 */
package com.valtelin.birdcampus.model.share.way;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.utils.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 新浪分享
 */
public class SinaShareWay extends ShareWay {
    public static final String UM_EVENT_SHARE_SINA = "share_sina";

    public SinaShareWay() {
        Context context = App.getContext();
        // An exception from building the AuthInfo or installing the SDK is logged instead of
        // propagating out of the constructor.
        try {
            WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "www.share-site.example",
                    "email,direct_messages_read," +
                                          "direct_messages_write," +
                                          "friendships_groups_read," +
                                          "friendships_groups_write," +
                                          "statuses_to_me_read," +
                                          "follow_app_official_microblog," +
                                          "invitation_write"));
        } catch (Exception e) {
            Log.e("lmk", e.getLocalizedMessage());
        }
    }

    @Override
    public void share(final Activity activity, final ShareObject shareObject, final OnShareListener onShareListener) {
        if (onShareListener != null) {
            onShareListener.start();
        }

        // getShareImageUrl() is evaluated on the calling thread. Because of subscribeOn, the
        // download in map runs on Schedulers.io(). onErrorReturn replaces any exception from the
        // request or from decoding, such as a network failure or a malformed URL, with the bundled
        // logo. The consumer in subscribe therefore receives a bitmap instead of an error.
        Observable.just(shareObject.getShareImageUrl())
                  .map(imageUrl -> {
                      Response response = new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute();
                      try {
                          // A response that is not successful yields the bundled logo instead of
                          // the remote image.
                          if (response.isSuccessful()) {
                              return ImageUtils.getZoomImage(BitmapFactory.decodeStream(response.body().byteStream()), MAX_IMAGE_SIZE);
                          } else {
                              return BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo);
                          }
                      } finally {
                          // The finally block closes the response on both branches, and also when
                          // decoding throws.
                          response.close();
                      }
                  })
                  .onErrorReturn(throwable -> BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(thumbBmp -> {
                      // A handler is created and registered for each share, on the main thread and
                      // for the current activity.
                      WbShareHandler shareHandler = new WbShareHandler(activity);
                      shareHandler.registerApp();
                      WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                      WebpageObject multiMediaObject = new WebpageObject();
                      multiMediaObject.identify = Utility.generateGUID();
                      multiMediaObject.title = shareObject.getTitle();
                      String desc = shareObject.getSummary();
                      // A null summary becomes "", and one over 1023 characters keeps its first
                      // 1023, the same rule the other share ways use.
                      if (desc == null) {
                          desc = "";
                      } else if (desc.length() > MAX_WORD_SIZE) {
                          desc = desc.substring(0, MAX_WORD_SIZE);
                      }
                      multiMediaObject.description = desc;
                      multiMediaObject.setThumbImage(thumbBmp);
                      multiMediaObject.actionUrl = shareObject.getTargetUrl();
                      multiMediaObject.defaultText = "示例应用";
                      weiboMessage.mediaObject = multiMediaObject;

                      TextObject textObject = new TextObject();
                      // Because a null summary was turned into "" above, this branch covers it
                      // too; the text part then repeats the title.
                      if (TextUtils.isEmpty(desc)) {
                          textObject.text = shareObject.getTitle();
                      } else {
                          textObject.text = desc;
                      }
                      textObject.title = shareObject.getTitle();
                      textObject.actionUrl = shareObject.getTargetUrl();
                      weiboMessage.textObject = textObject;

                      shareHandler.shareMessage(weiboMessage, false);
                      // succeed() fires on the main thread once the message has been handed to the
                      // handler, which happens only after the image step has produced a bitmap.
                      if (onShareListener != null) {
                          onShareListener.succeed();
                      }
                  });
        // 友盟添加自定义统计事件
        MobclickAgent.onEvent(activity, UM_EVENT_SHARE_SINA, shareObject.getClass().getSimpleName());
    }
}
