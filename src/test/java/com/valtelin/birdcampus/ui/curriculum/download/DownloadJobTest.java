/*
 * Exercises lesson downloads under Robolectric. Before each test it resets the download singletons
 * and database tables, sets the network to mobile data, starts the backend with the first order
 * marked paid, and logs in u1. queueTwoQualities opens video lesson l4, picks its first two
 * quality rows and answers each network prompt with the negative button, leaving two queued
 * entries. network swaps the active connection, broadcasts the change and drains the main looper
 * so receivers run. The tests then switch to Wi-Fi and check, depending on the WIFI_DOWNLOAD
 * setting, whether the queue runs, and how the manage screen lists, plays and deletes the
 * downloads.
 */
package com.valtelin.birdcampus.ui.curriculum.download;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.StandInVodMedia;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.dao.DownloadLessonDao;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.download.completion.CompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.download.incomplete.IncompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.download.lessons.DownloadLessonDialog;
import com.valtelin.birdcampus.ui.curriculum.lesson.VideoLessonJobTest;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;
import com.valtelin.birdcampus.ui.dialog.download.LessonDownloadDialog;
import com.valtelin.player.toolbox.VideoPlayPositionRecord;
import com.valtelin.player.utils.VideoUtils;
import com.valtelin.player.view.ControlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Job 9: a bought video lesson's qualities are queued on mobile data to wait for Wi-Fi, then
 * downloaded when Wi-Fi comes (if the WIFI_DOWNLOAD setting allows), shown by course, played from
 * there and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * DAO for download rows, looked up by user, video id and quality.
     */
    private DownloadLessonDao dao;

    @Before
    public void setUp() throws Exception {
        // The provider and the downloader are process-wide singletons; each test's app gets its own.
        ReflectionHelpers.setStaticField(DownloadLessonProvider.class, "mProvider", null);
        ReflectionHelpers.setStaticField(AliyunDownloadManager.class, "sInstance", null);
        // Clearing every table keeps rows from earlier tests out of the expected counts of two.
        AppDatabase.getInstance(App.getContext()).clearAllTables();
        dao = AppDatabase.getInstance(App.getContext()).downloadLessonDao();
        // Mobile data first, so the picked qualities are queued rather than started.
        network(ConnectivityManager.TYPE_MOBILE);
        // Marks the first order paid so that the video lesson downloaded here counts as bought.
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("orders").get(0).getAsJsonObject()
                .addProperty("paid", true));
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available network of the given type becomes the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast tells the app's receivers that the connection changed, and idling the main
        // looper runs them before the method returns.
        App.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the FD and LD rows of lesson l4's download dialog, each to wait for Wi-Fi. */
    private static LessonDownloadDialog queueTwoQualities() {
        // Opens video lesson l4 through the helper in VideoLessonJobTest.
        VideoContentActivity video = VideoLessonJobTest.open("l4");
        shadowOf(video).clickMenuItem(R.id.menu_download);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper idle lets the dialog show; it is then found by its tag, download.
        LessonDownloadDialog dialog = (LessonDownloadDialog) video.getSupportFragmentManager().findFragmentByTag("download");
        GridLayout grid = dialog.getView().findViewById(R.id.layout_value);
        // Four quality rows are expected once the dialog has loaded.
        await(() -> grid.getChildCount() == 4);
        // Row 0's expected label is built with the same VideoUtils helpers and the media's FD
        // size, so the test checks the format without hard-coding the text.
        assertEquals(VideoUtils.getQulity("FD") + "（" + VideoUtils.getSizeDescriptioon(
                StandInVodMedia.size("vid-l4", "FD")) + "）", ((TextView) grid.getChildAt(0)).getText().toString());
        // Each pass picks a row, confirms, and answers the mobile data prompt with its negative
        // button, so each quality is queued to wait for Wi-Fi.
        for (int row = 0; row < 2; row++) {
            grid.getChildAt(row).performClick();
            dialog.getView().findViewById(R.id.btn_confirm).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void queuedLessonDownloadsOnWifiShowsByCourseAndDeletes() {
        LessonDownloadDialog dialog = queueTwoQualities();
        // The queued FD row carries the name of the course that l4 belongs to.
        DownloadLesson fd = dao.get("u1", "vid-l4", "FD");
        assertEquals("几何入门", fd.getCourseName());
        // Both picks count as unfinished downloads.
        assertEquals(2, DownloadLessonProvider.getInstance(App.getContext()).getUnCompleteCount());

        // The dialog's download icon starts the manage screen, which is built from the intent
        // recorded on the dialog's activity.
        dialog.getView().findViewById(R.id.iv_lesson_download).performClick();
        ManageDownloadActivity manage = Robolectric.buildActivity(ManageDownloadActivity.class,
                shadowOf(dialog.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView incomplete = list(manage, IncompleteFragment.class);
        assertEquals(2, incomplete.getAdapter().getItemCount());

        // With the setting on, Wi-Fi starts the queue: both qualities belong to one course, so a
        // single completed row is expected and its lesson count reads 2.
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView complete = list(manage, CompleteFragment.class);
        await(() -> complete.getAdapter().getItemCount() == 1 && incomplete.getAdapter().getItemCount() == 0);
        File file = new File(fd.getAliyunDownloadMediaInfo().getSavePath());
        // The saved file's length must equal the media size for vid-l4 FD, so the whole file was
        // written.
        assertEquals(StandInVodMedia.size("vid-l4", "FD"), file.length());
        assertEquals("共2个课时", ((TextView) item(complete, 0).findViewById(R.id.tv_course_num)).getText().toString());

        // Watched to 0:05 before: its copy, opened from the course's downloads, waits there for
        // the control bar's play and then plays.
        VideoPlayPositionRecord.getInstance(App.getContext()).savePosition("vid-l4", 5000);
        // Tapping the course row opens a child dialog tagged course that lists its downloaded
        // lessons.
        item(complete, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadLessonDialog lessons = (DownloadLessonDialog) fragment(manage, CompleteFragment.class)
                .getChildFragmentManager().findFragmentByTag("course");
        item(lessons.getView().findViewById(R.id.recyclerView), 0).performClick();
        // Picking the first lesson starts the video screen from the manage activity.
        VideoContentActivity copy = Robolectric.buildActivity(VideoContentActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ControlView control = find(copy.findViewById(R.id.video_content), ControlView.class);
        SeekBar seek = control.findViewById(R.id.video_seek);
        // The seek bar must start at the saved position of 5000 ms.
        await(() -> seek.getProgress() == 5000);
        // Tapping the pause/play control starts playback, and progress past 5000 shows it is
        // playing.
        control.findViewById(R.id.video_display_pause).performClick();
        await(() -> seek.getProgress() > 5000);

        // Deleting the course row must remove both quality rows and the downloaded file.
        item(complete, 0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dao.get("u1", "vid-l4", "FD"));
        assertNull(dao.get("u1", "vid-l4", "LD"));
        assertFalse(file.exists());
    }

    @Test
    public void wifiResumesNothingWhenTheSettingIsOff() throws InterruptedException {
        // The Wi-Fi download setting is switched off before anything is queued.
        UserSettingUtils.setDownloadWifi(App.getContext(), false);
        queueTwoQualities();
        network(ConnectivityManager.TYPE_WIFI);
        // Half a second gives background download work time to begin before the looper is drained,
        // so a start would be seen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadLesson fd = dao.get("u1", "vid-l4", "FD");
        // The status must not be Start and no file may exist.
        assertTrue(fd.getAliyunDownloadMediaInfo().getStatus() != AliyunDownloadMediaInfo.Status.Start);
        assertFalse(new File(fd.getAliyunDownloadMediaInfo().getSavePath()).exists());

        // The waiting page, its view made again (as a pager may), lists them again.
        ManageDownloadActivity manage = Robolectric.setupActivity(ManageDownloadActivity.class);
        Fragment waiting = fragment(manage, IncompleteFragment.class);
        // Detaching and attaching rebuild the page's view, and the rebuilt list must still show
        // both queued entries.
        manage.getSupportFragmentManager().beginTransaction().detach(waiting).commitNow();
        manage.getSupportFragmentManager().beginTransaction().attach(waiting).commitNow();
        assertEquals(2, list(manage, IncompleteFragment.class).getAdapter().getItemCount());
    }

    private static RecyclerView list(ManageDownloadActivity manage, Class<? extends Fragment> type) {
        // Returns the RecyclerView inside the first fragment of the type.
        return fragment(manage, type).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first fragment of the type among the manage screen's fragments and fails the
     * test with the type's name if there is none.
     */
    private static Fragment fragment(ManageDownloadActivity manage, Class<? extends Fragment> type) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
