/*
 * Covers answering question q3 as user u1: ScanQuestionActivity is opened with the question id,
 * its answer button starts AnswerActivity, the answer is typed as HTML into the RichEditor, and
 * the editor bar's confirm button sends it. Sending finishes AnswerActivity and starts
 * ScanAnswerActivity, which the test builds to see the answer page load. The second test checks
 * that rebuilding the editor stores a draft in AnswerDraftManger and that sending removes it.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.manger.AnswerDraftManger;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Job 18: answering a question from its page; the new answer reaches the server and its page
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a new backend and u1 logged in.
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /** The last image button under root: the editor bar's confirm button. */
    private static ImageView lastButton(View root) {
        // The root is the fallback result, used only when no descendant is an ImageView.
        ImageView found = root instanceof ImageView ? (ImageView) root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched depth-first in order and every non-null result replaces
                // the previous one, so the last ImageView in tree order wins; for children
                // [ImageView A, group holding ImageView B, TextView] the result is B, because the
                // TextView returns null and leaves B in place.
                ImageView last = lastButton(((ViewGroup) root).getChildAt(i));
                found = last != null ? last : found;
            }
        }
        return found;
    }

    /** Opens question q3 and taps its answer button. */
    private static ScanQuestionActivity tapAnswerOnQuestionQ3() {
        // The question is chosen only through the QUESTION_ID extra, here q3.
        ScanQuestionActivity question = Robolectric.buildActivity(ScanQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQuestionActivity.class)
                        .putExtra(ScanQuestionActivity.QUESTION_ID, "q3")).setup().get();
        Toolbar questionBar = question.findViewById(R.id.toolbar);
        // The toolbar shows the question title once q3 has loaded; the answer button is tapped
        // only after that.
        await(() -> "静夜思表达了什么感情？".equals(String.valueOf(questionBar.getTitle())));
        question.findViewById(R.id.btn_answer).performClick();
        return question;
    }

    @Test
    public void newAnswerReachesTheServer() {
        ScanQuestionActivity question = tapAnswerOnQuestionQ3();
        Intent answering = shadowOf(question).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answering.getComponent().getClassName());

        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, answering).setup().get();
        ((RichEditor) answer.findViewById(R.id.editor)).setHtml("<p>思乡之情。</p>");
        // The editor bar's confirm button has no id the test uses, so it is found as the bar's
        // last ImageView.
        lastButton(answer.findViewById(R.id.htmlEdit)).performClick();
        // AnswerActivity finishes once the answer has been sent, and only then has it recorded the
        // answer page it starts.
        await(answer::isFinishing);
        Intent opened = shadowOf(answer).getNextStartedActivity();
        assertEquals(ScanAnswerActivity.class.getName(), opened.getComponent().getClassName());

        ScanAnswerActivity shown = Robolectric.buildActivity(ScanAnswerActivity.class, opened).setup().get();
        Toolbar answerBar = shown.findViewById(R.id.toolbar);
        // The answer page shows its question's title in the toolbar once it has loaded.
        await(() -> "静夜思表达了什么感情？".equals(String.valueOf(answerBar.getTitle())));
    }

    @Test
    public void draftSavedOnPauseGoesWhenTheAnswerIsSent() {
        ScanQuestionActivity question = tapAnswerOnQuestionQ3();
        ActivityController<AnswerActivity> answering = Robolectric.buildActivity(AnswerActivity.class,
                shadowOf(question).getNextStartedActivity()).setup();
        ((RichEditor) answering.get().findViewById(R.id.editor)).setHtml("<p>思乡之情。</p>");
        // Turning the screen keeps the text as a draft, and the rebuilt editor goes on with it.
        AnswerActivity answer = answering.recreate().get();
        // The draft is looked up by the question id q3.
        assertNotNull(new AnswerDraftManger().get("q3", null));

        lastButton(answer.findViewById(R.id.htmlEdit)).performClick();
        await(answer::isFinishing);
        // The same lookup gives null once the answer has been sent.
        assertNull(new AnswerDraftManger().get("q3", null));
    }
}
