/*
 * Robolectric test of the question search screen. Typing a word shows the suggest fragment, and
 * the search action stores the word through QuestionSearchManger and lists matching questions in a
 * page nested inside the result fragment. Clearing the input brings up the history fragment, where
 * tapping the stored word searches it again. The fragment helper finds a fragment by class among
 * the activity's fragments, and list unwraps a ListView's adapter from its header wrapper, so
 * counts and items leave out header and footer views.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.db.manger.manger.QuestionSearchManger;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.SearchQuestionActivity;
import com.valtelin.birdcampus.ui.question.searchquestion.resultq.SearchQuestionResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.searchresult.SearchResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.suggest.SearchSuggestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 21: the question search suggests while typing, lists the matching questions, and keeps the
 * word in its own history (type 3), which searches it again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionSearchTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * Only the activity's own fragment manager is searched, not nested child managers. The first
     * instance of the type is returned, and if there is none the test fails with an AssertionError
     * naming the type.
     */
    private static <T> T fragment(SearchQuestionActivity activity, Class<T> type) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter whose
     * count includes them. Unwrapping means a count of 2 is two results. The fragment's view must
     * already exist.
     */
    private static ListAdapter list(android.support.v4.app.Fragment fragment) {
        ListAdapter adapter = ((ListView) fragment.getView().findViewById(R.id.listView)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void searchSuggestsListsQuestionsAndKeepsHistory() {
        SearchQuestionActivity activity = Robolectric.setupActivity(SearchQuestionActivity.class);
        EditText input = activity.findViewById(R.id.et_input);
        // Robolectric leaves the focus to the test; on a device the typed-in field has it.
        shadowOf(activity).setCurrentFocus(input);
        // Setting the text is what brings the suggest fragment up, so the test waits for it to be
        // visible and then for its two entries.
        input.setText("方程");
        SearchSuggestFragment suggest = fragment(activity, SearchSuggestFragment.class);
        await(suggest::isVisible);
        // The question and the tag of that name.
        await(() -> list(suggest).getCount() == 2);

        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key. The records
        // are read straight afterwards with no wait, so the word has to be saved by the time this
        // call returns.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> words = new ArrayList<>();
        // Only membership is checked, so records left from other searches do not change the
        // outcome.
        for (SearchRecord record : new QuestionSearchManger().getAll()) {
            words.add(record.getSearch());
        }
        assertTrue(words.contains("方程"));
        // The result pages are nested in the result fragment, so its child manager holds them.
        SearchResultFragment results = fragment(activity, SearchResultFragment.class);
        // list() needs the page's view, so the wait also requires getView to be non-null, not just
        // the fragment to exist.
        await(() -> results.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SearchQuestionResultFragment && f.getView() != null));
        SearchQuestionResultFragment questions = (SearchQuestionResultFragment) results.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SearchQuestionResultFragment).findFirst().get();
        await(() -> list(questions).getCount() == 1);
        // The seed gives one question for this word, with guid q1.
        assertEquals("q1", ((Question) list(questions).getItem(0)).getGuid());

        // Clearing the word shows the history; picking the word there searches it again.
        activity.findViewById(R.id.iv_clear).performClick();
        HistoryFragment history = fragment(activity, HistoryFragment.class);
        await(history::isVisible);
        ListView records = history.getView().findViewById(R.id.listView);
        await(() -> records.getAdapter().getCount() > 0);
        // Clearing empties the input while the history is shown.
        assertEquals("", input.getText().toString());
        ListAdapter shown = records.getAdapter();
        // The word's position is searched for rather than assumed to be 0, since the history may
        // hold other words; the loop stops only at a match.
        int at = 0;
        while (!"方程".equals(((SearchRecord) shown.getItem(at)).getSearch())) {
            at++;
        }
        // The row is built with the adapter's getView and clicked directly, so the row view's own
        // click listener is what puts the word back and searches.
        shown.getView(at, null, records).performClick();
        assertEquals("方程", input.getText().toString());
        // After the new search the history hides again.
        await(() -> !history.isVisible());
    }
}
