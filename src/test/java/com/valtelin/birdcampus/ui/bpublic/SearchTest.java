/*
 * Checks the two search screens against the BoardScreens backend that is started before each test.
 * SearchActivity records a word in the GlodeSearchManger history and fills a four-tab ViewPager.
 * SearchArticleActivity records words in ArticleSearchManger and shows its results in a
 * SearchArticleResultFragment. Result lists are read through items, which unwraps a
 * HeaderViewListAdapter, and histories through words, which turns records into their search
 * strings. Each result-list count is polled with await, because results arrive asynchronously.
 */
package com.valtelin.birdcampus.ui.bpublic;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.db.manger.SearchManger;
import com.valtelin.birdcampus.model.db.manger.manger.ArticleSearchManger;
import com.valtelin.birdcampus.model.db.manger.manger.GlodeSearchManger;
import com.valtelin.birdcampus.ui.adapter.BFragmentAdapter;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleActivity;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleResultFragment;
import com.valtelin.birdcampus.ui.bpublic.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 25: the global search keeps its own history (type 0) and shows the result tabs; a history
 * entry searches again. The article search (job 24) keeps a history of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * A ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added.
     * Unwrapping counts only the result rows, so one article under a loading footer counts as 1,
     * not 2.
     */
    private static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The words a search history holds (the database outlives a test). */
    private static List<String> words(SearchManger history) {
        // The words come in the order getAll returns them; callers only use contains, so the order
        // does not matter.
        List<String> words = new ArrayList<>();
        for (SearchRecord record : history.getAll()) {
            words.add(record.getSearch());
        }
        return words;
    }

    @Test
    public void searchRecordsHistoryAndShowsResultTabs() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        EditText input = activity.findViewById(R.id.et_input);
        // Robolectric leaves the focus to the test; on a device the typed-in field has it.
        shadowOf(activity).setCurrentFocus(input);
        input.setText("作业");
        // Sends the search action, as the keyboard's search key would, and this is what submits
        // the word.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The word must land in the global history only, which shows the two histories are kept
        // apart.
        assertTrue(words(new GlodeSearchManger()).contains("作业"));
        assertFalse(words(new ArticleSearchManger()).contains("作业"));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        BFragmentAdapter tabs = (BFragmentAdapter) pager.getAdapter();
        // The result pager has four tabs, and the article tab is at index 2.
        assertEquals(4, tabs.getCount());
        assertEquals("文章", tabs.getPageTitle(2));
        // The pager creates tab fragments and their views later, so the view is awaited before
        // findViewById is called on it.
        await(() -> tabs.getItem(2).getView() != null);
        ListView articles = tabs.getItem(2).getView().findViewById(R.id.listView);
        await(() -> items(articles).getCount() == 1);

        // A new search screen lists the word; picking it searches again.
        SearchActivity again = Robolectric.setupActivity(SearchActivity.class);
        EditText againInput = again.findViewById(R.id.et_input);
        shadowOf(again).setCurrentFocus(againInput);
        ListView historyList = again.findViewById(R.id.listView);
        // The history list's adapter is used unwrapped. Row 0 must be the word searched above for
        // the text check to hold.
        ListAdapter records = historyList.getAdapter();
        // getView builds the row, and performClick fires its listener, which fills the input and
        // searches again.
        records.getView(0, null, historyList).performClick();
        assertEquals("作业", againInput.getText().toString());
        // The repeated search shows up in the new screen's own article tab, which fills in the
        // same way as the first one.
        BFragmentAdapter againTabs = (BFragmentAdapter) ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter();
        await(() -> againTabs.getItem(2).getView() != null);
        ListView againArticles = againTabs.getItem(2).getView().findViewById(R.id.listView);
        await(() -> items(againArticles).getCount() == 1);
    }

    @Test
    public void articleSearchKeepsItsOwnHistory() {
        SearchArticleActivity activity = Robolectric.setupActivity(SearchArticleActivity.class);
        EditText input = activity.findViewById(R.id.et_input);
        shadowOf(activity).setCurrentFocus(input);
        // No search action is sent here, so setting the text alone is enough on this screen to
        // record the word and start the search.
        input.setText("预习");

        assertTrue(words(new ArticleSearchManger()).contains("预习"));
        assertFalse(words(new GlodeSearchManger()).contains("预习"));
        SearchArticleResultFragment results = (SearchArticleResultFragment) activity
                .getSupportFragmentManager().getFragments().get(0);
        ListView articles = results.getView().findViewById(R.id.listView);
        await(() -> items(articles).getCount() == 1);
    }

    @Test
    public void articleSearchShowsItsResultsAgainAfterTheScreenIsRebuilt() {
        ActivityController<SearchArticleActivity> controller =
                Robolectric.buildActivity(SearchArticleActivity.class).setup();
        EditText input = controller.get().findViewById(R.id.et_input);
        shadowOf(controller.get()).setCurrentFocus(input);
        input.setText("预习");
        SearchArticleResultFragment results = (SearchArticleResultFragment) controller.get()
                .getSupportFragmentManager().getFragments().get(0);
        ListView articles = results.getView().findViewById(R.id.listView);
        await(() -> items(articles).getCount() == 1);

        // A rotation rebuilds the screen from its saved state.
        controller.recreate();
        // The loop fails if recreate leaves two SearchArticleResultFragments, for example one
        // restored and one newly added.
        SearchArticleResultFragment restored = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchArticleResultFragment) {
                assertTrue(restored == null);
                restored = (SearchArticleResultFragment) fragment;
            }
        }
        // If no result fragment was restored, restored stays null, and this line fails the test
        // with a NullPointerException.
        ListView again = restored.getView().findViewById(R.id.listView);
        await(() -> items(again).getCount() == 1);
    }
}
