/*
 * Robolectric tests that build an Author from JSON with Gson, pass it to
 * JumpActivityUtils.jumpToUser from a bare AppCompatActivity, and check which profile screen the
 * started intent names. The same intent then builds that screen, whose fields fill from the
 * backend. With "teacher":true the author goes to TeacherActivity; without the field the author
 * goes to NormalUserActivity.
 */
package com.valtelin.birdcampus.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.user.normal.NormalUserActivity;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36: an author opens the page for their kind (JumpActivityUtils.jumpToUser), filled from the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUsersTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * A new host is built on every call, so the intent read back is the one this jumpToUser call
     * started.
     */
    private static Intent jumpTo(String authorJson) {
        AppCompatActivity from = Robolectric.setupActivity(AppCompatActivity.class);
        JumpActivityUtils.jumpToUser(from, new Gson().fromJson(authorJson, Author.class));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aPupilsPageShowsTheirMotto() {
        Intent next = jumpTo("{\"guid\":\"u1\",\"nickname\":\"小明\"}");
        assertEquals(NormalUserActivity.class.getName(), next.getComponent().getClassName());

        // The screen is built from the very intent jumpToUser produced, so it gets the author's
        // extras exactly as the app would pass them.
        NormalUserActivity page = Robolectric.buildActivity(NormalUserActivity.class, next).setup().get();
        TextView motto = page.findViewById(R.id.tv_motto);
        // The motto comes from the backend, so the test waits for the view to show before reading
        // it.
        BoardScreens.await(() -> motto.getVisibility() == View.VISIBLE);
        assertEquals("每天进步一点点", motto.getText().toString());
    }

    @Test
    public void aTeachersPageShowsTheirCounts() {
        Intent next = jumpTo("{\"guid\":\"u2\",\"nickname\":\"王老师\",\"teacher\":true}");
        assertEquals(TeacherActivity.class.getName(), next.getComponent().getClassName());

        TeacherActivity page = Robolectric.buildActivity(TeacherActivity.class, next).setup().get();
        TextView articles = page.findViewById(R.id.tv_article_num);
        // The count and its label share one TextView split by a newline. The wait keys on the
        // label, and the assert checks the whole text, 2 then 发表文章.
        BoardScreens.await(() -> articles.getText().toString().endsWith("发表文章"));
        assertEquals("2\n发表文章", articles.getText().toString());
    }

    @Test
    public void aTeacherWithoutIntroductionShowsTheFallbackOnTheIntroTab() {
        Intent next = jumpTo("{\"guid\":\"u4\",\"nickname\":\"李老师\",\"teacher\":true}");
        TeacherActivity page = Robolectric.buildActivity(TeacherActivity.class, next).setup().get();
        // The web view is looked up on each check because it may not exist yet. The wait ends once
        // it has been loaded through loadDataWithBaseURL.
        BoardScreens.await(() -> page.findViewById(R.id.w_html_web) != null
                && shadowOf((WebView) page.findViewById(R.id.w_html_web)).getLastLoadDataWithBaseURL() != null);
        WebView intro = page.findViewById(R.id.w_html_web);
        // For u4 without an introduction, the message view is gone and the web view body holds the
        // fallback text.
        assertEquals(View.GONE, page.findViewById(R.id.w_html_message).getVisibility());
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<body>暂无介绍</body>"));
    }
}
