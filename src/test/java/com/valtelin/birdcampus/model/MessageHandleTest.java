/*
 * Passes MessageHandle.action messages built from JSON by Gson, which differ only in type and eid.
 * It then checks which screen the hosting activity is asked to start. setUp attaches a bare
 * Fragment to a plain AppCompatActivity, so every start made through the fragment is recorded on
 * the host's shadow.
 */
package com.valtelin.birdcampus.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 34: a tapped message acts by its type (MessageHandle.action).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHandleTest {
    private AppCompatActivity host;
    private Fragment fragment;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(AppCompatActivity.class);
        fragment = new Fragment();
        // commitNow attaches the fragment before any test runs; action is given this attached
        // fragment.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "msg").commitNow();
    }

    /**
     * Returns the next started intent, or null when the type starts nothing. Reading it also
     * consumes it, so each call sees only its own start.
     */
    private Intent act(int type, String eid) {
        Message msg = new Gson().fromJson("{\"id\":\"m9\",\"type\":" + type + ",\"eid\":\"" + eid
                + "\",\"title\":\"标题\",\"body\":\"正文\"}", Message.class);
        MessageHandle.action(fragment, msg);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void opensTheScreenOfTheType() {
        // Types 100, 105 and 108 pass eid on as the course id, the question id and the url extra
        // of BrowserActivity, in that order.
        Intent course = act(100, "c1");
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra(CourseActivity.COURSE_ID));

        Intent question = act(105, "q1");
        assertEquals(ScanQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("q1", question.getStringExtra(ScanQuestionActivity.QUESTION_ID));

        Intent page = act(108, "http://127.0.0.1/notice.html");
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice.html", page.getStringExtra("url"));
    }

    @Test
    public void textMessagesStayOnTheList() {
        // Types 0 and 107 start no screen. For 107, the message body shows up as the message of
        // the latest AlertDialog; the title is not checked.
        assertNull(act(0, ""));

        assertNull(act(107, ""));
        assertEquals("正文", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
