/*
 * Robolectric tests of the question tab fragment, hosted in a plain AppCompatActivity and added to
 * its content with commitNow so its view exists at once. One test moves the tab's ViewPager to
 * page 2, finds the recommended-topics child fragment, and lays its list out by hand so rows
 * exist. It then follows the first topic through its switch and opens the topic from its name. The
 * other waits for the recommended-answers child fragment, opens its one answer, and opens the
 * search screen from the input bar; started activities are read from the host's shadow.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ToggleButton;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.index.QuestionFragment;
import com.valtelin.birdcampus.ui.question.index.recommendanswer.RecommendAnswerFragment;
import com.valtelin.birdcampus.ui.question.index.recommendsubject.RecommendSubjectFragment;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.searchquestion.SearchQuestionActivity;
import com.valtelin.birdcampus.ui.question.subjectscan.SubjectScanActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: the question tab opens on the recommended answers, which open an answer; its search bar
 * opens the question search; a recommended topic is followed from its switch and opened from its row.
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
    public void recommendedTopicIsFollowedFromItsSwitch() {
        // Following a topic needs a logged-in user, so only this test logs in.
        BoardScreens.logIn("u1", "token-u1");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        QuestionFragment tab = QuestionFragment.newInstance();
        // commitNow adds the fragment synchronously, so tab.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(2);

        // The pager's pages are fragments in the tab's child manager, so that is where the topics
        // fragment is found after the pager moves to page 2.
        Fragment topics = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendSubjectFragment).findFirst().get();
        PagingListView list = topics.getView().findViewById(R.id.listView);
        // PagingListView adds header views, so the data adapter is unwrapped to count and read the
        // subjects.
        ListAdapter subjects = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> subjects.getCount() == 2);
        // Rows exist as child views only after layout. Measuring exactly 1080 by 20000 and laying
        // out at that size gives room for every row of the two subjects.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Children begin with the header views, so the first subject's row sits at index
        // getHeaderViewsCount().
        View row = list.getChildAt(list.getHeaderViewsCount());
        tap(list, row.findViewById(R.id.btn_attention));
        Subject first = (Subject) subjects.getItem(0);
        // The follow is checked in two places: the Subject object in the adapter turns followed,
        // and the switch in the same row shows checked.
        await(first::isIsFollow);
        assertTrue(((ToggleButton) row.findViewById(R.id.btn_attention)).isChecked());
        // The rest of the row opens the topic.
        tap(list, row.findViewById(R.id.tv_subject_name));
        assertEquals(SubjectScanActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedAnswersOpenAnAnswer() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        QuestionFragment tab = QuestionFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The first page's fragment is created after the tab, so the test waits until it exists
        // and has a view.
        await(() -> tab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RecommendAnswerFragment && f.getView() != null));
        RecommendAnswerFragment recommended = (RecommendAnswerFragment) tab.getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RecommendAnswerFragment).findFirst().get();
        PagingListView list = recommended.getView().findViewById(R.id.listView);
        ListAdapter answers = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The seed recommends one answer, a1.
        await(() -> answers.getCount() == 1);
        assertEquals("a1", ((AnswerItem) answers.getItem(0)).getGuid());
        // The click goes straight to the list's item-click handling without a row view; the intent
        // it starts must carry a1.
        list.performItemClick(null, 0, 0);
        Intent answer = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("a1", answer.getStringExtra(ScanAnswerActivity.ANSWER_ID));

        // The tab's views live in the host's content, so the search bar is found through the host.
        host.findViewById(R.id.layout_input).performClick();
        assertEquals(SearchQuestionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
