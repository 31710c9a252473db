/*
 * Checks that the third pager page of a video lesson and of a text lesson loads an exercise list
 * URL built from type 3, the lesson's guid and u1's token. The video lesson is opened through
 * VideoLessonJobTest.open. The text lesson follows the same route inline: a plain host activity
 * calls LessonActivity.quickStart, and the router's next started intent is built into
 * TextLessonActivity. Both lessons then go through exercisesUrl, which reads the URL from the
 * WebView's Robolectric shadow. Every test starts the backend through BoardScreens with seed 0,
 * logs u1 in, and stops the backend afterwards.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.lesson.textlesson.TextLessonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8 (exercises): the exercise tab of a video and of an article lesson loads the lesson's
 * exercise list page (type 3 and the lesson's guid). u1 is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonExercisesTabTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void exerciseTabLoadsTheLessonsExercisesForVideoAndArticle() {
        // The expected URL is the constant prefix followed by the query string, with the guid of
        // the opened lesson and the token given to logIn.
        assertEquals(NetWorkConstants.GET_EXERCISES + "type=3&guid=l1&token=token-u1",
                exercisesUrl(VideoLessonJobTest.open("l1")));

        Activity host = Robolectric.setupActivity(Activity.class);
        LessonActivity.quickStart(host, "l2");
        LessonActivity router = Robolectric.buildActivity(LessonActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The router's started intent is read only once the router is finishing, which is the
        // point where this test treats the hand-off as done.
        await(router::isFinishing);
        TextLessonActivity text = Robolectric.buildActivity(TextLessonActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // exercisesUrl casts and dereferences the adapter straight away, so this wait keeps it
        // from failing with a NullPointerException on a pager whose adapter is not set yet.
        await(() -> ((ViewPager) text.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(NetWorkConstants.GET_EXERCISES + "type=3&guid=l2&token=token-u1", exercisesUrl(text));
    }

    /** Turns the lesson's pager to the exercise tab and returns the URL its page loaded. */
    private static String exercisesUrl(FragmentActivity lesson) {
        ViewPager pager = lesson.findViewById(R.id.viewPager);
        // Index 2 is the third page, the exercise tab. Selecting it first lets the pager bring
        // that page up before its view is looked up.
        pager.setCurrentItem(2);
        Fragment tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        WebView web = find(tab.getView(), WebView.class);
        // The URL is only read once the shadow has recorded a load. If the page loads more than
        // one URL, the last one is returned.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
