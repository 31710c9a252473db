/*
 * Opens video lessons through the lesson router and checks what VideoContentActivity shows. A
 * lesson of a paid course plays once its prepare button is tapped. The control bar then shows the
 * media's full duration, the seek bar spans that duration in milliseconds, and the quality label
 * reads low definition. A lesson of a course not joined shows the no-permit tip instead. The open
 * method is public static because LessonExercisesTabTest reuses it, so it relies on that test's
 * own backend and login setup.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.StandInVodMedia;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;
import com.valtelin.player.VideoPlayView;
import com.valtelin.player.utils.Strings;
import com.valtelin.player.utils.VideoUtils;
import com.valtelin.player.view.ControlView;
import com.valtelin.player.view.tipsview.NoPermitView;
import com.valtelin.player.view.tipsview.PreparePlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8 (video): a video lesson opens through the lesson router, gets its STS from the backend
 * stand-in and plays in low quality; a lesson not joined shows the join tip. u1 is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLessonJobTest {

    @Before
    public void setUp() throws Exception {
        // u1 has paid for c2 (lessons l3, l4) and not joined the free c1 (l1).
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("orders").get(0).getAsJsonObject()
                .addProperty("paid", true));
        // The login has to follow the backend start so that it is made against the seeded data.
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /** Opens the lesson the way its callers do: LessonActivity, which hands it on. */
    public static VideoContentActivity open(String lessonId) {
        Activity host = Robolectric.setupActivity(Activity.class);
        // quickStart only records an intent on the host's shadow; the router is then built from
        // that intent, so it runs the way a real caller would start it.
        LessonActivity.quickStart(host, lessonId);
        LessonActivity router = Robolectric.buildActivity(LessonActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(router::isFinishing);
        // The router's forward is read after it finishes, and that intent is turned into the video
        // screen with its lesson extras intact.
        Intent intent = shadowOf(router).getNextStartedActivity();
        return Robolectric.buildActivity(VideoContentActivity.class, intent).setup().get();
    }

    @Test
    public void boughtLessonPlaysInLowQualityWithItsSts() {
        VideoContentActivity video = open("l4");
        VideoPlayView player = video.findViewById(R.id.video_content);
        // The prepare view's play button starts loading the media. Without this click the control
        // bar would not get the duration the test waits for.
        find(player, PreparePlayView.class).findViewById(R.id.btn_play).performClick();

        ControlView control = find(player, ControlView.class);
        SeekBar seek = control.findViewById(R.id.video_seek);
        TextView time = control.findViewById(R.id.video_display_time);
        // The expected duration comes from the media class for the video id vid-l4, so the
        // assertions below follow whatever length it reports.
        long duration = StandInVodMedia.durationMillis("vid-l4");
        // The time label ends with the total formatted by Strings.millisToString, so matching its
        // end checks the total without depending on the current position.
        await(() -> time.getText().toString().endsWith(Strings.millisToString(duration)));
        // The seek bar's maximum is the duration in milliseconds, not a percentage.
        assertEquals(duration, seek.getMax());
        // getQulity maps the quality key to its display label; "LD" is expected as the starting
        // quality.
        assertEquals(VideoUtils.getQulity("LD"), ((TextView) control.findViewById(R.id.video_setting_quality)).getText().toString());
    }

    @Test
    public void lessonNotBoughtShowsTheJoinTip() {
        VideoContentActivity video = open("l1");
        // The tip is searched for inside the player view, and it must be visible rather than
        // merely present.
        NoPermitView tip = find(video.findViewById(R.id.video_content), NoPermitView.class);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("你还没有购买加入课程", ((TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
    }
}
