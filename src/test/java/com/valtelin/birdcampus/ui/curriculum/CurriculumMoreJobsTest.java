/*
 * Drives the topic, search and course screens (comments and materials) under Robolectric. Before
 * each test the backend is started with one seed edit: a marks array holding a single joined mark
 * of u1 on c1, which replaces any marks the seed had. u1 is then logged in with its token, and the
 * backend is stopped after each test. Screens are built from the intents that their static
 * starters record, and await polls until asynchronous loads finish before anything is asserted.
 * The helpers read the saved search words from the app's search record store and read list
 * adapters past any header wrapper.
 */
package com.valtelin.birdcampus.ui.curriculum;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.db.manger.manger.CourseSearchManger;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.topic.CancleCollectTopicTaskImp;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.search.CurriculumSearchActivity;
import com.valtelin.birdcampus.ui.curriculum.search.associate.AssociateFragment;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 6, 7 and 10: a topic's items and favourite, the curriculum search (history, suggestions,
 * results) and a course's comments, against the backend stand-in with u1 logged in; u1 has joined
 * the free course c1.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumMoreJobsTest {

    @Before
    public void setUp() throws Exception {
        // seed.add replaces any marks array the seed already had with this single joined mark.
        BoardScreens.startBackend(seed -> {
            JsonObject joined = new JsonObject();
            joined.addProperty("kind", "joined");
            joined.addProperty("userid", "u1");
            joined.addProperty("eid", "c1");
            JsonArray marks = new JsonArray();
            marks.add(joined);
            seed.add("marks", marks);
        });
        // Logs in only after the backend is running.
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void topicListsItsItemsOpensThemAndIsFavouritedAndUnfavourited() {
        TopicActivity.quickStart(Robolectric.setupActivity(Activity.class), "t1");
        // The screen is built from the intent that quickStart recorded, taken here from the
        // application's shadow.
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView items = topic.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        // The topic's three items are expected once it loads.
        await(() -> adapter.getData().size() == 3);
        assertEquals("初中数学提分", ((TextView) topic.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the first item must start the course screen.
        item(items, 0).performClick();
        assertEquals(CourseActivity.class.getName(),
                shadowOf(topic).getNextStartedActivity().getComponent().getClassName());

        CheckBox favourite = topic.findViewById(R.id.check_collect);
        // Taps go to the surrounding layout rather than the checkbox, and each tap waits for the
        // box to change because the favourite request is asynchronous.
        assertFalse(favourite.isChecked());
        topic.findViewById(R.id.layout_check).performClick();
        await(favourite::isChecked);
        topic.findViewById(R.id.layout_check).performClick();
        await(() -> !favourite.isChecked());
    }

    @Test
    public void favouriteRemovedElsewhereShowsAsRemoved() {
        TopicActivity.quickStart(Robolectric.setupActivity(Activity.class), "t1");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        CheckBox favourite = topic.findViewById(R.id.check_collect);
        TextView name = topic.findViewById(R.id.tv_name);
        await(() -> "初中数学提分".equals(name.getText().toString()));
        topic.findViewById(R.id.layout_check).performClick();
        await(favourite::isChecked);
        // Removed on another device: the server answers the cancel with "not a favourite".
        boolean[] removed = new boolean[1];
        // Cancels the favourite directly through the network task, as another device would, and
        // the listener stores the boolean the server returns.
        new CancleCollectTopicTaskImp().cancle("u1", "t1", new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                removed[0] = data;
            }

            @Override
            public void onFailure(NetworkError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        // Waits for the cancel to report true before tapping again.
        await(() -> removed[0]);
        // The screen still shows a favourite, so this tap asks to cancel; the box must end
        // unchecked rather than checked again.
        topic.findViewById(R.id.layout_check).performClick();
        await(() -> !favourite.isChecked());
    }

    @Test
    public void searchSuggestsSearchesAndKeepsTheWordInHistory() {
        CurriculumSearchActivity search = Robolectric.setupActivity(CurriculumSearchActivity.class);
        EditText input = search.findViewById(R.id.et_input);
        // Gives the input focus before setting its text, as a typing user would.
        shadowOf(search).setCurrentFocus(input);
        input.setText("方程");
        ListView suggestions = null;
        // Scans every fragment for the suggestions page; the last AssociateFragment found wins,
        // and the list stays null if there is none.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            suggestions = f instanceof AssociateFragment ? f.getView().findViewById(R.id.listView) : suggestions;
        }
        // Copied into an effectively final local so the await lambda can read it.
        ListView associate = suggestions;
        await(() -> associate.getAdapter().getCount() == 1);
        // Picking the one suggestion must fill the input with its course name and store that name
        // in the search history.
        associate.performItemClick(null, 0, 0);

        assertEquals("一元一次方程精讲", input.getText().toString());
        assertTrue(words().contains("一元一次方程精讲"));
        ViewPager pager = search.findViewById(R.id.viewPager);
        // Waits until the results pager has both an adapter and a child page before reading its
        // first child.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        ListView courses = pager.getChildAt(0).findViewById(R.id.listView);
        // unwrap skips any header wrapper, so the single course result is counted exactly.
        await(() -> unwrap(courses).getCount() == 1);
    }

    @Test
    public void courseCommentIsPostedNotWhenEmptyAndOwnIsDeleted() {
        CourseActivity.startActivity(Robolectric.setupActivity(Activity.class), "c1");
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        // Page 3 is the comments page; it is selected before its view is read.
        pager.setCurrentItem(3);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Course c1 starts with one comment.
        await(() -> comments.getData().size() == 1);

        page.findViewById(R.id.tv_comment).performClick();
        // The comment input is the most recently shown dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.w_input_comment);
        // An empty comment is refused in the dialog and not sent.
        input.findViewById(R.id.w_input_send).performClick();
        // An error set on the field while the dialog stays open shows that the empty send was
        // refused.
        assertNotNull(text.getError());
        assertTrue(input.isShowing());
        text.setText("很好");
        input.findViewById(R.id.w_input_send).performClick();
        // Sending real text must add a row and close the dialog; both are waited for together.
        await(() -> comments.getData().size() == 2 && !input.isShowing());

        // The new comment is expected first in the list, so row 0 is u1's own and carries a delete
        // button.
        Comment mine = (Comment) comments.getData().get(0);
        assertEquals("很好", mine.getContent());
        item(list, 0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete brings the list back to the single original comment.
        await(() -> comments.getData().size() == 1);
    }

    @Test
    public void courseMoreTabNamesEachMaterialsType() {
        CourseActivity.startActivity(Robolectric.setupActivity(Activity.class), "c1");
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        // Page 4 lists the course's materials.
        pager.setCurrentItem(4);
        ListView materials = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.listView);
        await(() -> unwrap(materials).getCount() == 1);
        View row = unwrap(materials).getView(0, null, materials);
        assertEquals("方程练习题", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row must show the material's name and a type label derived from its type.
        assertEquals("附件", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }

    /**
     * Collects the word of every record in the app's course search store.
     */
    private static List<String> words() {
        List<String> words = new ArrayList<>();
        for (SearchRecord record : new CourseSearchManger().getAll()) {
            words.add(record.getSearch());
        }
        return words;
    }

    /**
     * Returns the wrapped adapter when the list has headers or footers, and otherwise the list's
     * own adapter, which may be null.
     */
    private static ListAdapter unwrap(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
