/*
 * Follows a motto from the edit screen to the splash. openMotto waits for the system motto to
 * arrive, the test saves its own motto with the switch on, and splashMotto runs StartActivity
 * until it finishes, then reads the motto it showed. The second half reopens the screen to check
 * that the text and switch were kept, then turns the switch off and expects the system motto on
 * the splash again.
 */
package com.valtelin.birdcampus.ui.mycenter;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.StartActivity;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.mycenter.motto.EverydayWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 34: the motto screen shows the system motto and saves an own one, which the splash shows
 * while its switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class MottoTest {

    private static final String SYSTEM = "书山有路勤为径，学海无涯苦作舟。";

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /** Butter Knife takes the next click only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EverydayWordActivity openMotto() {
        EverydayWordActivity activity = Robolectric.setupActivity(EverydayWordActivity.class);
        TextView system = activity.findViewById(R.id.tv_system_word);
        // Waiting for the system text means the screen's load has been answered before the test
        // types into or reads its fields.
        await(() -> SYSTEM.equals(system.getText().toString()));
        return activity;
    }

    /** The motto the splash shows when it hands over, its motto request answered by then. */
    private static String splashMotto() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Finishing means the splash has handed over, so the motto read next is the last one it
        // displayed.
        await(start::isFinishing);
        return ((TextView) start.findViewById(R.id.tv_motto)).getText().toString();
    }

    @Test
    public void ownMottoIsSavedAndShownOnTheSplashWhileSwitchedOn() {
        EverydayWordActivity activity = openMotto();
        ((EditText) activity.findViewById(R.id.et_word)).setText("好好学习");
        // The switch starts off for u1 here, so one click turns it on.
        click(activity.findViewById(R.id.cb_switch));
        click(activity.findViewById(R.id.btn_confirm));
        await(activity::isFinishing);
        // Ideographic spaces (U+3000) are removed before comparing, so padding the splash adds to
        // the text does not count.
        assertEquals("好好学习", splashMotto().replace("\u3000", ""));

        activity = openMotto();
        assertEquals("好好学习", ((EditText) activity.findViewById(R.id.et_word)).getText().toString());
        CheckBox show = activity.findViewById(R.id.cb_switch);
        assertTrue(show.isChecked());
        // No confirm follows this click: the test expects the switch change to take effect on the
        // splash by itself.
        click(show);
        assertEquals(SYSTEM, splashMotto().replace("\u3000", ""));
    }
}
