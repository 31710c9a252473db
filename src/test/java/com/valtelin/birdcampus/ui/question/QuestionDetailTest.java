/*
 * Robolectric tests that open the question detail screen for q2 and the answer detail screen for
 * a1, then wait with BoardScreens.await for their lists to load. They click the follow, like and
 * collect controls and check both the views and the result intent each screen sets when back is
 * pressed. setUp starts the backend and logs in u1 before each test, and tearDown stops the
 * backend afterwards.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 19: a question's detail lists its answers, follows the question and opens an answer; the
 * answer's detail likes and collects it and hands the collect state back. As user u1 against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        // Following a question and liking or collecting an answer are endpoints that need a
        // logged-in user, so every test here runs as u1 with this token.
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        // Stopping after each test lets the next setUp start its backend afresh.
        BoardScreens.stop();
    }

    @Test
    public void questionShowsAnswersAndFollows() {
        // The question id must travel as an intent extra, so the screen is built with
        // buildActivity and an intent; setup() then takes it through create, start and resume.
        ScanQuestionActivity activity = Robolectric.buildActivity(ScanQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQuestionActivity.class)
                        .putExtra(ScanQuestionActivity.QUESTION_ID, "q2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        BaseQuickAdapter answers = (BaseQuickAdapter) list.getAdapter();
        // The answers arrive after the screen is up, so the test waits until the adapter holds
        // exactly one answer for q2 before reading the title.
        await(() -> answers.getData().size() == 1);
        assertEquals("三角形内角和为什么是180度？",
                ((TextView) activity.findViewById(R.id.question_title)).getText().toString());

        CheckBox follow = activity.findViewById(R.id.cb_follow);
        // The follow box starts unchecked. The click goes to the layout around it, and the box
        // turns checked later, which is why the test waits rather than asserting at once.
        assertTrue(!follow.isChecked());
        activity.findViewById(R.id.layout_attention).performClick();
        await(follow::isChecked);
        // Back finishes the screen with RESULT_OK and puts the follow state under
        // QUESTION_ATTENTION_RESULT for the caller to read.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent()
                .getBooleanExtra(ScanQuestionActivity.QUESTION_ATTENTION_RESULT, false));

        // The author's avatar opens the author (a teacher), the rest of the row the answer.
        View row = item(list, 1);
        tap(row, row.findViewById(R.id.iv_head_portrait));
        assertEquals(TeacherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity took the teacher intent off Robolectric's queue, so the next call
        // sees only the intent started by this row click.
        item(list, 1).performClick();
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanAnswerActivity.class.getName(), answer.getComponent().getClassName());
        // The single answer of q2 is a2, and its id is handed to ScanAnswerActivity under
        // ANSWER_ID.
        assertEquals("a2", answer.getStringExtra(ScanAnswerActivity.ANSWER_ID));
    }

    @Test
    public void answerLikesAndCollects() {
        ScanAnswerActivity activity = Robolectric.buildActivity(ScanAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanAnswerActivity.class)
                        .putExtra(ScanAnswerActivity.ANSWER_ID, "a1")).setup().get();
        BaseQuickAdapter comments = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter();
        // Waiting for the one comment of a1 makes sure the answer has loaded before its controls
        // are used.
        await(() -> comments.getData().size() == 1);

        CheckBox prise = activity.findViewById(R.id.cb_prise);
        activity.findViewById(R.id.layout_prise).performClick();
        await(prise::isChecked);
        // The like count is the box's own text, so one click is checked both as the checked state
        // and as the number shown.
        assertEquals("2", prise.getText().toString());

        CheckBox collect = activity.findViewById(R.id.cb_collect);
        activity.findViewById(R.id.layout_collect).performClick();
        await(collect::isChecked);

        // The answer screen returns its id and collect state under the plain keys answerId and
        // collection_result.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("a1", result.getStringExtra("answerId"));
        assertTrue(result.getBooleanExtra("collection_result", false));
    }
}
