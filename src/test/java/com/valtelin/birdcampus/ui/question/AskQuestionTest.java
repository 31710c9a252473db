/*
 * Covers asking a question as user u1, either from the question asker directly or from a lesson's
 * question list. AskQuestionActivity starts its title and tag screens for a result; input runs
 * each of them from the recorded Intent, lets the test fill it, checks it ended with RESULT_OK and
 * hands its data back. Committing then finishes the asker and starts ScanQuestionActivity for the
 * new question. In the lesson case the new question has to show up in QuestionFragment's list of
 * the still-open lesson.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.lesson.VideoLessonJobTest;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.ui.question.ask.inputtag.InputTagActivity;
import com.valtelin.birdcampus.ui.question.ask.inputtitle.InputQTitleActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;

/**
 * Job 17: a logged-in user asks a question: the title screen (with similar questions), the tag
 * screen (with matching tags), then the question reaches the server and its page opens; a question
 * asked from a lesson is listed in that lesson's questions.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /** Runs the started input screen, lets `fill` work on it and hands its result back. */
    private static <T extends Activity> void input(Activity asker, Class<T> type, Consumer<Activity> fill) {
        // Takes the next recorded for-result start and removes it, so the next call sees whatever
        // the asker starts after this one.
        ShadowActivity.IntentForResult started = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        fill.accept(screen);
        // The screen must itself have set RESULT_OK; a screen that never accepted the input fails
        // here instead of sending empty data on.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The data goes back under the same Intent, which is how the asker tells the title result
        // from the tag result.
        shadowOf(asker).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void askedQuestionReachesTheServer() {
        AskQuestionActivity asker = Robolectric.setupActivity(AskQuestionActivity.class);
        // The title screen opens by itself.
        await(() -> shadowOf(asker).peekNextStartedActivityForResult() != null);
        input(asker, InputQTitleActivity.class, screen -> {
            EditText title = screen.findViewById(R.id.et_title);
            // The short title 方程 brings up exactly one similar question before the real title
            // replaces it.
            title.setText("方程");
            ListView similar = screen.findViewById(R.id.listView);
            await(() -> similar.getCount() == 1);
            assertEquals("怎样解一元一次方程？", similar.getAdapter().getItem(0));
            title.setText("方程的解怎么检验？");
            // tv_ok confirms the title and sets the screen's result.
            screen.findViewById(R.id.tv_ok).performClick();
        });
        // The asker shows the confirmed title.
        assertEquals("方程的解怎么检验？", ((TextView) asker.findViewById(R.id.tv_question_title)).getText().toString());
        // Editing the title again and cancelling keeps the screen and its title.
        asker.findViewById(R.id.tv_question_title).performClick();
        await(() -> shadowOf(asker).peekNextStartedActivityForResult() != null);
        // A cancelled title edit comes back with null data.
        shadowOf(asker).receiveResult(shadowOf(asker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled edit must leave the asker open.
        assertFalse(asker.isFinishing());

        TagFlowLayout tags = asker.findViewById(R.id.tag_question);
        // Clicking the last view in the tag layout starts the tag input screen.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        input(asker, InputTagActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.et_tag)).setText("方");
            ListView matches = screen.findViewById(R.id.listView);
            await(() -> matches.getCount() == 1);
            // Picking the single match returns it as the tag.
            matches.performItemClick(null, 0, 0);
        });
        // After the pick the tag layout holds two views.
        assertEquals(2, tags.getChildCount());

        // Robolectric leaves the focus to the test; on a device the typed-in field has it.
        EditText description = asker.findViewById(R.id.et_question_description);
        shadowOf(asker).setCurrentFocus(description);
        // The description is typed after the field has focus, as it would be on a device.
        description.setText("把解代回原方程。");
        asker.findViewById(R.id.btn_commit).performClick();
        // The asker finishes once the question has been sent, and has then started the question
        // page.
        await(asker::isFinishing);
        Intent opened = shadowOf(asker).getNextStartedActivity();
        assertEquals(ScanQuestionActivity.class.getName(), opened.getComponent().getClassName());

        ScanQuestionActivity question = Robolectric.buildActivity(ScanQuestionActivity.class, opened).setup().get();
        Toolbar title = question.findViewById(R.id.toolbar);
        // The question page's toolbar shows the title that was asked.
        await(() -> "方程的解怎么检验？".equals(String.valueOf(title.getTitle())));
    }

    @Test
    public void questionAskedFromALessonIsListedInItsQuestions() {
        // Opens the screen for lesson l3, whose fragments include the question list.
        VideoContentActivity lesson = VideoLessonJobTest.open("l3");
        View questions = lesson.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment).findFirst().get().getView();
        questions.findViewById(R.id.btn_ask).performClick();
        // The tap's frame passes (Butter Knife takes one click a frame) before the asker opens.
        shadowOf(Looper.getMainLooper()).idle();
        // The asker is started without a result; its Intent is taken here.
        Intent ask = shadowOf(lesson).getNextStartedActivity();
        // Each call removes one recorded for-result start, and the loop stops at the first null.
        while (shadowOf(lesson).getNextStartedActivityForResult() != null) {
            // Drops what was started before, so that what the asker starts comes next.
        }
        AskQuestionActivity asker = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        await(() -> shadowOf(asker).peekNextStartedActivityForResult() != null);
        input(asker, InputQTitleActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.et_title)).setText("三角形全等有几种判定？");
            screen.findViewById(R.id.tv_ok).performClick();
        });
        TagFlowLayout tags = asker.findViewById(R.id.tag_question);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        input(asker, InputTagActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.et_tag)).setText("几何");
            // Here a new tag is typed and confirmed with tv_ok instead of being picked from
            // matches.
            screen.findViewById(R.id.tv_ok).performClick();
        });
        shadowOf(asker).setCurrentFocus(asker.findViewById(R.id.et_question_description));
        // Sent with an empty description.
        asker.findViewById(R.id.btn_commit).performClick();

        BaseQuickAdapter<?, ?> listed = (BaseQuickAdapter<?, ?>)
                ((RecyclerView) questions.findViewById(R.id.listView)).getAdapter();
        // The lesson's list adapter is expected to hold exactly the one question that was just
        // asked.
        await(() -> listed.getData().size() == 1);
        assertEquals("三角形全等有几种判定？", ((Question) listed.getData().get(0)).getTitle());
    }
}
