package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.index.QuestionFragment;
import com.valtelin.birdcampus.ui.question.index.recommendanswer.RecommendAnswerFragment;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.searchquestion.SearchQuestionActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: the question tab opens on the recommended answers, which open an answer; its search bar
 * opens the question search.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTabTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void recommendedAnswersOpenAnAnswer() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        QuestionFragment tab = QuestionFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        await(() -> tab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RecommendAnswerFragment && f.getView() != null));
        RecommendAnswerFragment recommended = (RecommendAnswerFragment) tab.getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RecommendAnswerFragment).findFirst().get();
        PagingListView list = recommended.getView().findViewById(R.id.listView);
        ListAdapter answers = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> answers.getCount() == 1);
        assertEquals("a1", ((AnswerItem) answers.getItem(0)).getGuid());
        list.performItemClick(null, 0, 0);
        Intent answer = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("a1", answer.getStringExtra(ScanAnswerActivity.ANSWER_ID));

        host.findViewById(R.id.layout_input).performClick();
        assertEquals(SearchQuestionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
