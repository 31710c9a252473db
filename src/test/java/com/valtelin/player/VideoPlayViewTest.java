/*
 * Robolectric tests that put a VideoPlayView into a bare Activity with a faked active network,
 * give it an AliyunVidSts source and start playback. Time is driven by idling the main looper, and
 * results are read from the control view's seek bar and the tips view's children. open sets the
 * network type and mounts the view, play sets the source and runs queued work, and idle advances
 * the clock. child, seekBar and shows look up direct children by class. Seek progress and max
 * count milliseconds, as 5 seconds is compared with 5000.
 */
package com.valtelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.valtelin.player.view.ControlView;
import com.valtelin.player.view.TipsView;
import com.valtelin.player.view.tipsview.NetChangeView;
import com.valtelin.player.view.tipsview.PlayCompleteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The lesson player: an online lesson plays to its end, asks before using mobile data, and a
 * lesson opened again goes on where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewTest {

    /**
     * Replaced on every open, so a second open in one test gets a new activity with its own
     * network state.
     */
    private Activity activity;

    /**
     * The network is reported as connected and available, of the given type with subtype 0.
     */
    private VideoPlayView open(int networkType) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        VideoPlayView view = new VideoPlayView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * The access values are fixed strings and the vid picks the lesson. The source is returned so
     * a test can read the quality later set on it.
     */
    private static AliyunVidSts play(VideoPlayView view, String vid) {
        AliyunVidSts sts = new AliyunVidSts();
        sts.setVid(vid);
        sts.setAcId("id");
        sts.setAkSceret("secret");
        sts.setSecurityToken("token");
        view.setContentSource(sts);
        view.startVideoPlay();
        // This runs what startVideoPlay posted without moving the clock forward.
        ShadowLooper.idleMainLooper();
        return sts;
    }

    /**
     * Example: idle(5) advances 5100 ms, so the progress is expected at 5000 within a 100 ms
     * delta.
     */
    private static void idle(long seconds) {
        // A little past the second, so that the view's once-a-second tick for it has run.
        ShadowLooper.idleMainLooper(seconds * 1000 + 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Only direct children are searched, and null is returned when none matches, so shows reports
     * a missing tip as not shown.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    private static SeekBar seekBar(VideoPlayView view) {
        return (SeekBar) child(view, ControlView.class).findViewById(R.id.video_seek);
    }

    private static boolean shows(VideoPlayView view, Class<? extends View> tip) {
        View v = child(child(view, TipsView.class), tip);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void onlineLessonPlaysToTheEndOnWifi() {
        VideoPlayView view = open(ConnectivityManager.TYPE_WIFI);
        play(view, "lesson-a");
        SeekBar seek = seekBar(view);
        // The max is the lesson's length in milliseconds.
        int duration = seek.getMax();
        assertTrue(duration > 0);

        idle(5);
        assertEquals(5000, seek.getProgress(), 100);
        TextView time = (TextView) child(view, ControlView.class).findViewById(R.id.video_display_time);
        assertTrue(time.getText().toString(), time.getText().toString().contains("00:05"));

        // This adds whole seconds of the length plus 100 ms on top of the 5.1 seconds already
        // spent. For a 30000 ms lesson that is 5100 + 30100 ms, past the end.
        idle(duration / 1000);
        assertTrue(shows(view, PlayCompleteView.class));
    }

    @Test
    public void mobileDataWaitsForTheUsersConsent() {
        VideoPlayView view = open(ConnectivityManager.TYPE_MOBILE);
        play(view, "lesson-b");
        // On mobile data the NetChangeView tip appears and playback holds: after 3 seconds the
        // progress is still 0.
        assertTrue(shows(view, NetChangeView.class));
        idle(3);
        assertEquals(0, seekBar(view).getProgress());

        // Continue posts the start, so the looper is run first. After that, 3 more seconds give
        // 3000.
        child(child(view, TipsView.class), NetChangeView.class).findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        idle(3);
        assertEquals(3000, seekBar(view).getProgress(), 100);
    }

    @Test
    public void lessonOpenedAgainGoesOnWhereItWasLeft() {
        VideoPlayView first = open(ConnectivityManager.TYPE_WIFI);
        play(first, "lesson-c");
        idle(7);
        // The first view is destroyed at 7 seconds, and a new view on the same vid is at 7000
        // right after play, with no further idling.
        first.onDestroy();

        VideoPlayView again = open(ConnectivityManager.TYPE_WIFI);
        play(again, "lesson-c");
        assertEquals(7000, seekBar(again).getProgress(), 100);
    }

    @Test
    public void lessonWatchedToTheEndStartsAgainFromTheBeginning() {
        VideoPlayView first = open(ConnectivityManager.TYPE_WIFI);
        play(first, "lesson-e");
        // Adding one second covers a length that is not a whole number of seconds. For example,
        // 30500 ms gives 30 + 1 = 31 seconds.
        idle(seekBar(first).getMax() / 1000 + 1);
        assertTrue(shows(first, PlayCompleteView.class));
        first.onDestroy();

        VideoPlayView again = open(ConnectivityManager.TYPE_WIFI);
        play(again, "lesson-e");
        // A lesson left at its end starts again from 0 instead of resuming there.
        assertEquals(0, seekBar(again).getProgress(), 100);
    }

    @Test
    public void qualityPickerListsTheBestFirstAndSwitchesTheLesson() {
        VideoPlayView view = open(ConnectivityManager.TYPE_WIFI);
        AliyunVidSts sts = play(view, "lesson-d");
        ControlView control = child(view, ControlView.class);
        TextView label = (TextView) control.findViewById(R.id.video_setting_quality);
        // Before any pick, the label reads 标清.
        assertEquals("标清", label.getText().toString());

        control.findViewById(R.id.layout_quality).performClick();
        // The quality list is a popup, so it is fetched as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        ListAdapter adapter = list.getAdapter();
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            offered.add(adapter.getItem(i));
        }
        // The items are quality codes with the best first: HD, SD, LD, FD.
        assertEquals(Arrays.<Object>asList("HD", "SD", "LD", "FD"), offered);

        // Position 0 is HD. Picking it sets the label to 超清 and the quality on the same source
        // object, and progress keeps counting: 2 seconds give 2000.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("超清", label.getText().toString());
        assertEquals("HD", sts.getQuality());
        idle(2);
        assertEquals(2000, seekBar(view).getProgress(), 100);
    }
}
