/*
 * Drives the curriculum screens under Robolectric against a backend that BoardScreens starts
 * before each test, with user u1 saved as logged in. The backend is stopped after each test, and
 * some tests restart it with an edit to its seed. Each test builds a screen: the main activity's
 * curriculum tab, a course page, the lesson router, a text lesson or the timetable. It then polls
 * with await until asynchronous loads land, and only then asserts. The private helpers count rows
 * through any header wrapper, find fragments by type or tag, click RecyclerView rows by binding a
 * fresh holder, and answer hide/recover dialogs, so tests can read lists however their adapters
 * are wrapped.
 */
package com.valtelin.birdcampus.ui.curriculum;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.MainActivity2;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.imp.JoinCourseTaskImp;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.index.CurriculumIndexFragment;
import com.valtelin.birdcampus.ui.curriculum.index.recommend.RecommendFragment3;
import com.valtelin.birdcampus.ui.curriculum.index.subjectcourse.SubjectCourseFragment3;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.textlesson.TextLessonActivity;
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableActivity;
import com.valtelin.birdcampus.ui.dialog.catalog.CourseCatalogDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Jobs 6, 7, 8 and 11: the curriculum tab, a course's join, the lesson router and the timetable,
 * against the backend stand-in with u1 (grade 初二) logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumJobsTest {

    /**
     * Robolectric's application, set in setUp and passed where per-grade subject settings are
     * saved.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before the user is saved and before any screen is built, so the loads that
        // screens begin during setup have a server to answer them.
        BoardScreens.startBackend(0);
        // Gson's fromJson(String) parses leniently, so the unquoted keys and single quotes are
        // accepted; grade id 22 is the key the subject tests save their chosen subjects under.
        UserInfo user = new Gson().fromJson(
                "{guid:'u1',token:'token-u1',grade:{id:22,name:'初二',classifyId:2}}", UserInfo.class);
        // Saved through the app's own store, so every screen reads u1 and its token as the
        // logged-in user.
        UserInfoStoreUtils.save(App.getContext(), user);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void curriculumTabShowsRecommendedCoursesAndChosenSubjects() {
        // Subjects are saved for grade 22, the logged-in user's grade, before the tab is built so
        // that its pager can include them.
        UserSettingUtils.saveSubjects(app, 22,
                Arrays.asList(new Gson().fromJson("{id:2,name:'数学'}", Subject.class)));
        CurriculumIndexFragment tab = curriculumTab();

        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // The recommend fragment only exists among the child fragments once the pager reports its
        // three pages, so the lookup waits for that count first.
        await(() -> pager.getAdapter().getCount() == 3);
        RecommendFragment3 recommend = (RecommendFragment3) find(tab.getChildFragmentManager().getFragments(),
                RecommendFragment3.class);
        ListView list = recommend.getView().findViewById(R.id.listView);
        // Waiting for any row first keeps the exact count of 1 from being read while the load is
        // still running.
        await(() -> count(list) > 0);
        // Only c2 is recommended for grade 初二.
        assertEquals(1, count(list));
        assertEquals("几何入门", ((CourseItem) list.getItemAtPosition(0)).getName());
    }

    @Test
    public void subjectPageKeepsItsCoursesShownWhenARefreshOnReturnFails() {
        UserSettingUtils.saveSubjects(app, 22,
                Arrays.asList(new Gson().fromJson("{id:2,name:'数学'}", Subject.class)));
        CurriculumIndexFragment tab = curriculumTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        await(() -> pager.getAdapter().getCount() == 3);
        // Selecting index 2 creates the subject page, which is then found by type among the tab's
        // child fragments.
        pager.setCurrentItem(2);
        SubjectCourseFragment3 subject = (SubjectCourseFragment3) find(tab.getChildFragmentManager().getFragments(),
                SubjectCourseFragment3.class);
        await(() -> count(subject.getView().findViewById(R.id.listView)) == 1);

        // The backend can't be reached any more; coming back to the page refreshes and fails.
        BoardScreens.stop();
        // Leaving and returning to page 2 triggers the refresh, which now fails because the
        // backend was stopped.
        pager.setCurrentItem(0);
        pager.setCurrentItem(2);
        MultiStateView state = subject.getView().findViewById(R.id.multiStateView);
        // Straight after the return the page shows loading, which proves the refresh actually
        // started.
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state.getViewState());
        // After the failed refresh the page must fall back to content rather than an error or
        // empty state, still holding the single row loaded earlier.
        await(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        assertEquals(1, count(subject.getView().findViewById(R.id.listView)));
    }

    @Test
    public void recommendedCourseOfOneYuanOnSaleShowsItsSalePrice() throws Exception {
        // Restarts the backend with the second entry of the courses array given a price of 0.5,
        // prime 1 and discount 0.5; the price is round-tripped through Price, so only fields Price
        // declares are kept.
        BoardScreens.startBackend(seed -> seed.getAsJsonArray("courses").get(1).getAsJsonObject()
                .add("price", new Gson().toJsonTree(new Gson().fromJson("{price:0.5,prime:1,discount:0.5}", Price.class))));
        CurriculumIndexFragment tab = curriculumTab();
        // This test waits for the recommend fragment to appear among the child fragments rather
        // than for the pager's page count.
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(RecommendFragment3.class::isInstance));
        RecommendFragment3 recommend = (RecommendFragment3) find(tab.getChildFragmentManager().getFragments(),
                RecommendFragment3.class);
        ListView list = recommend.getView().findViewById(R.id.listView);
        await(() -> count(list) == 1);
        // Row 0 is built straight from the adapter with no recycled view, so the price text it
        // binds can be read.
        View row = list.getAdapter().getView(0, null, list);
        // The sale price 0.5 is expected, with two decimals after the yuan sign, rather than the
        // prime price of 1.
        assertEquals("￥0.50", ((TextView) row.findViewById(R.id.course_price)).getText().toString());
    }

    @Test
    public void freeCourseShowsItsDetailsAndJoinReloadsItAsBought() {
        // A bare activity serves as the launcher: CourseActivity.startActivity records its intent
        // there, and the course screen is built from that intent with the extras the app itself
        // passes.
        Activity host = Robolectric.setupActivity(Activity.class);
        CourseActivity.startActivity(host, "c1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        View joinBar = course.findViewById(R.id.layout_join);
        // The join bar only becomes visible once the details of course c1 have loaded.
        await(() -> joinBar.getVisibility() == View.VISIBLE);
        assertEquals("一元一次方程精讲", ((TextView) course.findViewById(R.id.tv_course_name)).getText().toString());

        // Joining must hide the bar once the reloaded course reports itself as bought.
        course.findViewById(R.id.btn_join).performClick();
        await(() -> joinBar.getVisibility() == View.GONE);
        // The reload's pages replace the old ones: the comment page now offers to comment.
        ViewPager pager = course.findViewById(R.id.viewPager);
        // Page 3 is the comment page, read from the adapter after the reload; its comment button
        // must now be visible.
        View comments = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.tv_comment).getVisibility());
    }

    @Test
    public void lessonRouterOpensAnArticleLessonAsText() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // quickStart records the intent for lesson l2 on the host, and the router is then built
        // from it.
        LessonActivity.quickStart(host, "l2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LessonActivity router = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        // The router finishes itself once it has chosen where to send the lesson, so await polls
        // isFinishing.
        await(router::isFinishing);
        // For article lesson l2, the activity it started next must be the text lesson screen.
        assertEquals(TextLessonActivity.class.getName(),
                shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTextLessonsCatalogPickAfterARotationClosesTheCatalog() {
        // Built directly with the lesson id extra, bypassing the router.
        Intent intent = new Intent(app, TextLessonActivity.class).putExtra(TextLessonActivity.LESSON_ID, "l2");
        ActivityController<TextLessonActivity> controller = Robolectric.buildActivity(TextLessonActivity.class, intent).setup();
        // The title is set when the lesson loads; String.valueOf turns a still-null title into
        // text so the comparison doesn't throw.
        await(() -> "2 移项与合并".equals(String.valueOf(controller.get().getSupportActionBar().getTitle())));
        shadowOf(controller.get()).clickMenuItem(R.id.menu_catalog);
        // Runs the pending transaction so the catalog dialog is added under the tag catalogDialog
        // before the activity is recreated.
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // recreate simulates a rotation: the fragment manager restores the dialog into a new
        // activity instance, and the test then checks that a pick from the restored dialog still
        // closes it.
        controller.recreate();
        TextLessonActivity lesson = controller.get();
        // controller.get() now returns the recreated activity, so the dialog is looked up in that
        // activity's fragment manager.
        CourseCatalogDialog catalog = (CourseCatalogDialog) lesson.getSupportFragmentManager().findFragmentByTag("catalogDialog");
        RecyclerView rows = catalog.getView().findViewById(R.id.recyclerView);
        // A single row means the catalog lists only the collapsed chapter.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Opens the chapter, then picks this lesson, its second row.
        clickRow(rows, 0);
        // Position 2 counts the expanded chapter at 0, so it is the chapter's second lesson row.
        clickRow(rows, 2);
        lesson.getSupportFragmentManager().executePendingTransactions();
        // A null lookup shows the dialog was dismissed and removed after the pick.
        assertNull(lesson.getSupportFragmentManager().findFragmentByTag("catalogDialog"));
    }

    /**
     * Clicks a RecyclerView row without any layout pass: it asks the adapter for the row's view
     * type, creates a holder, binds it at the position, then clicks the holder's view, so it works
     * for rows that were never laid out.
     */
    private static void clickRow(RecyclerView rows, int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void timetableHidesACourseAndRecoversIt() {
        // A one-element array lets the anonymous listener increment a count that the await lambda
        // reads.
        final int[] joined = {0};
        for (String course : new String[]{"c1", "c3"}) {
            // Joins c1 and c3 through the app's own network task before the timetable opens, so
            // the timetable starts with two courses.
            new JoinCourseTaskImp().joinCourse(course, "u1", new OnResultListener<PreviewCourseOrder, NetworkError>() {
                @Override
                public void onSuccess(PreviewCourseOrder data) {
                    joined[0]++;
                }

                @Override
                public void onFailure(NetworkError error) {
                    // A failed join fails the test with the error's message.
                    throw new AssertionError(error.getMessage());
                }
            });
        }
        // Both callbacks must have arrived before the timetable is opened, or it could load with
        // fewer than two rows.
        await(() -> joined[0] == 2);

        TimetableActivity activity = Robolectric.setupActivity(TimetableActivity.class);
        // Right after setup the fragment tagged visible already has its view, so the result is
        // counted without a null check.
        ListView visible = list(activity, "visible");
        await(() -> count(visible) == 2);
        // Hides row 0; one course should be left on the visible list.
        confirm(visible);
        await(() -> count(visible) == 1);

        // btn_confirm opens the page tagged hide, which may not exist or have a view yet, so the
        // wait checks for null before counting.
        activity.findViewById(R.id.btn_confirm).performClick();
        await(() -> list(activity, "hide") != null && count(list(activity, "hide")) == 1);
        // Its view made again while the screen stays, the hidden list still recovers.
        Fragment hiddenPage = activity.getSupportFragmentManager().findFragmentByTag("hide");
        // Detaching and reattaching destroys and rebuilds the page's view while the fragment
        // itself stays, so the list is looked up again afterwards.
        activity.getSupportFragmentManager().beginTransaction().detach(hiddenPage).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(hiddenPage).commitNow();
        ListView hidden = list(activity, "hide");
        // Recovers the hidden course from the rebuilt view.
        confirm(hidden);
        await(() -> count(hidden) == 0);
        // Back on the timetable, the recovered course is listed again beside the other one.
        activity.onBackPressed();
        // The visible page is checked for null again, because its view is built again on return.
        await(() -> list(activity, "visible") != null && count(list(activity, "visible")) == 2);
    }

    @Test
    public void recoveringFromAFullPageOfHiddenCoursesLeavesNoneOut() throws Exception {
        // Appends 31 courses, h0 to h30, each with a joined mark and a hidden mark for u1, keeping
        // any marks the seed already had.
        BoardScreens.startBackend(seed -> {
            JsonArray marks = seed.has("marks") ? seed.getAsJsonArray("marks") : new JsonArray();
            // With i <= 30 there are 31 courses, one more than the 30 rows the hidden page is
            // expected to list at first.
            for (int i = 0; i <= 30; i++) {
                seed.getAsJsonArray("courses").add(new Gson().fromJson("{guid:'h" + i + "',name:'h" + i + "'}", JsonObject.class));
                for (String kind : new String[]{"joined", "hidden"}) {
                    marks.add(new Gson().fromJson("{kind:'" + kind + "',userid:'u1',eid:'h" + i + "'}", JsonObject.class));
                }
            }
            seed.add("marks", marks);
        });
        TimetableActivity activity = Robolectric.setupActivity(TimetableActivity.class);
        activity.findViewById(R.id.btn_confirm).performClick();
        // 30 of the 31 hidden courses are listed at first, so one waits beyond that first page.
        await(() -> list(activity, "hide") != null && count(list(activity, "hide")) == 30);
        ListView hidden = list(activity, "hide");
        // Recovering row 0 traces as follows: h0 leaves, h1 to h29 remain (29 rows) and h30 is
        // taken in, giving 30 rows with h1 first.
        confirm(hidden);
        // The 31st course moves up into the first page.
        await(() -> count(hidden) == 30 && "h1".equals(((Timetable) hidden.getItemAtPosition(0)).getName()));
    }

    /** Taps the row's hide/recover button and answers its dialog with yes. */
    private static void confirm(ListView list) {
        // Builds row 0's view fresh from the adapter and clicks its hide button, so it always acts
        // on the first row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_hide).performClick();
        // Robolectric keeps the most recently shown AlertDialog, which is this row's confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static ListView list(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the tagged fragment is missing or has no view, so wait conditions
        // check for null before counting.
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }

    /**
     * Counts rows through a HeaderViewListAdapter so that headers and footers are not counted, and
     * treats a missing adapter as zero rows.
     */
    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Returns the first fragment of the given type and fails the test with the type's name if
     * there is none.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The curriculum tab of the main screen, as a tap on it opens it. */
    private static CurriculumIndexFragment curriculumTab() {
        // setupActivity takes the main activity through create, start and resume before the tab is
        // switched.
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Executing the pending transactions makes tab index 1's fragment exist now, and it is
        // then found by its tag, 2.
        main.getSupportFragmentManager().executePendingTransactions();
        return (CurriculumIndexFragment) main.getSupportFragmentManager().findFragmentByTag("2");
    }
}
