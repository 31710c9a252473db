/*
 * Shows one progress notification per download lesson, with the lesson id cast to int as the
 * notification id, and keeps the builder so that later updates reuse it. On Android O and later
 * the constructor creates a silent channel for these notifications. DownloadLessonProvider calls
 * showNotification on start and progress, and cancel on stop, completion and delete.
 */
package com.valtelin.birdcampus.model.lesson;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.ui.curriculum.download.ManageDownloadActivity;
import com.valtelin.player.utils.VideoUtils;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationUtil {
    public static final String CHANNEL_ID = "bird_download2";
    public static final String CHANNEL_NAME = "课程下载";
    private Context mContext;
    private NotificationManager mNotificationManager;
    /**
     * An entry exists for each id this object has posted and not yet cancelled; cancel and
     * cancelAll act only on these ids.
     */
    private Map<Integer, NotificationCompat.Builder> mNotificationMap = null;

    public NotificationUtil(Context context) {
        this.mContext = context;
        this.mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationMap = new HashMap<>();
        // Notification channels exist only from API 26, so older versions post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(false);
            // A zero vibration pattern and a null sound keep progress updates silent.
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }


    public void showNotification(@Nullable DownloadLesson lesson) {
        if (lesson == null) return;
        // The long id is narrowed to int, so for example 4294967297L becomes 1 and would share a
        // slot with lesson 1.
        int notifyId = (int) lesson.getId();
        NotificationCompat.Builder builder = mNotificationMap.get(notifyId);
        // A builder is created only on the first call for an id, so the title and text come from
        // that call and later calls change only the progress.
        if (builder == null) {
            builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setContentTitle(
                            mContext.getResources().getString(R.string.notify_download_lesson,
                                    VideoUtils.getQulity(lesson.getAliyunDownloadMediaInfo().getQuality()))
                    )//标题
                    .setContentText(lesson.getLessonName())//内容
                    .setSmallIcon(R.mipmap.logo)
                    .setVibrate(new long[]{0})
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
            ;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            // Tapping the notification opens ManageDownloadActivity. Every notification uses
            // request code 0 with FLAG_UPDATE_CURRENT, so they all share one PendingIntent.
            intent.setClass(mContext, ManageDownloadActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            mNotificationMap.put(notifyId, builder);
        }
        // Progress is shown as a percentage out of 100. At exactly 100 the notification is
        // cancelled instead of being posted again.
        builder.setProgress(100, lesson.getAliyunDownloadMediaInfo().getProgress(), false);
        if (lesson.getAliyunDownloadMediaInfo().getProgress() == 100) {
            cancel(lesson);
        } else {
            mNotificationManager.notify(notifyId, builder.build());
        }
    }

    /**
     * Does nothing for a null lesson or for an id this object has no builder for.
     */
    public void cancel(DownloadLesson lesson) {
        if (lesson == null) return;
        int notifyId = (int) lesson.getId();
        NotificationCompat.Builder builder = mNotificationMap.get(notifyId);
        if (builder != null) {
            mNotificationManager.cancel(notifyId);
            mNotificationMap.remove(notifyId);
        }
    }

    public void cancelAll() {
        Iterator<Map.Entry<Integer, NotificationCompat.Builder>> iterator
                = mNotificationMap.entrySet().iterator();
        // Entries are removed through the iterator so the map can be cleared while it is being
        // walked.
        while (iterator.hasNext()) {
            Map.Entry<Integer, NotificationCompat.Builder> item = iterator.next();
            if (item.getValue() != null) {
                mNotificationManager.cancel(item.getKey());
            }
            iterator.remove();
        }
        // On Android O and later the channel itself is deleted as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
    }

}
