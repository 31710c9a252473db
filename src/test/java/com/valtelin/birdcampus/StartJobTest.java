/*
 * Exercises the start path under Robolectric, with a backend started through
 * BoardScreens.startBackend; tearDown stops it after each test. afterSplash opens the splash and
 * waits for the motto text. It then moves the main looper's clock on by three seconds and returns
 * the intent the splash started. The tests cover the guide-once rule, leaving the splash early,
 * the main screen's tabs, upgrade dialog, unread badge and double back, and the link entry
 * activity.
 */
package com.valtelin.birdcampus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.birdcampus.model.busevent.UnreadMsgEvent;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.guide.GuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Jobs 1 to 3: the splash, the guide, the main screen and the deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    private static Intent afterSplash() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        final TextView motto = start.findViewById(R.id.tv_motto);
        // Waits on the shown text instead of a fixed delay, so the three-second idle below starts
        // only once the motto is on screen.
        BoardScreens.await(() -> motto.getText().toString().contains("书山有路勤为径"));
        // Runs every task the splash posted with a delay of up to three seconds on the main
        // looper, including its move to the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheMottoThenTheGuideOnceThenTheMainScreen() throws Exception {
        BoardScreens.startBackend(0);
        // Two splash runs in one test: the first must lead to GuideActivity and the second to
        // MainActivity2. This depends on state kept between the runs.
        assertEquals(GuideActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertEquals(MainActivity2.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoNextScreen() throws Exception {
        BoardScreens.startBackend(0);
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // Back is pressed and the splash is taken through pause, stop and destroy before its delay
        // runs out. After the three seconds, no next screen may have been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainScreenHasFourTabsTheUpgradeDialogTheBadgeAndExitsOnASecondBack() throws Exception {
        // The seed's version code is raised to 2 before the backend starts; the upgrade dialog
        // asserted below depends on this seed.
        BoardScreens.startBackend((JsonObject seed) -> seed.getAsJsonObject("version").addProperty("code", 2));
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Each of the four tabs shows its fragment.
        Set<Class<?>> shown = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            ShadowLooper.idleMainLooper();
            // Each tab's fragment is found by the current tab's tag. Four distinct classes show
            // that no two tabs share a fragment type.
            shown.add(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getClass());
        }
        assertEquals(4, shown.size());
        // The dialog can show up some time after the screen opens, so the test waits for it before
        // asserting.
        BoardScreens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());

        // mTabImageViews is private and is read by reflection, so renaming it breaks this test.
        // Index 3 is the fourth tab's icon.
        Field icons = MainActivity2.class.getDeclaredField("mTabImageViews");
        icons.setAccessible(true);
        ImageView my = ((ImageView[]) icons.get(main))[3];
        Drawable plain = my.getDrawable();
        // An UnreadMsgEvent of 3 must swap the icon's drawable. Only object identity is compared,
        // not the picture.
        EventBus.getDefault().post(new UnreadMsgEvent(3));
        assertNotSame(plain, my.getDrawable());

        // The first back must not finish the activity; the second, right after it, must.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinksOpenTheirScreenWithTheKeyOrElseTheMainScreen() {
        // With a key query parameter, the link leads to ArticleActivity. Only the presence of a1
        // somewhere in the extras is checked, not the extra's name.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-site.example/article?key=a1"));
        WebJumpAppActivity jump = Robolectric.buildActivity(WebJumpAppActivity.class, link).setup().get();
        Intent next = shadowOf(jump).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("a1"));

        // The same path without a key falls back to MainActivity2.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-site.example/article"));
        jump = Robolectric.buildActivity(WebJumpAppActivity.class, link).setup().get();
        assertEquals(MainActivity2.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());
    }
}
