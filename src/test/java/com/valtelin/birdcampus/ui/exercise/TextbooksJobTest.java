/*
 * Walks the textbook flow: the BrowseTextBookActivity drawers pick a group, a subject and a
 * publisher, and a new browse screen starts from the saved choice. From there a book opens
 * ChapterActivity, a section with exercises opens ExercisesActivity, and an exercise opens the
 * coach screen. waitFor polls the main Looper for up to 10 seconds and is shared with
 * CoachJobTest. The row helper lays a RecyclerView out before taking its holder, because holders
 * do not exist until layout. Each test points BASE_URL at a freshly started backend and stops it
 * afterwards.
 */
package com.valtelin.birdcampus.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.exercise.chapter.ChapterActivity;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;
import com.valtelin.birdcampus.ui.exercise.exercises.ExercisesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Job 29: the grade/subject and publisher drawers pick the books (and are remembered), a book
 * opens its chapters, a chapter with exercises opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbooksJobTest {

    @Before
    public void startBackend() throws Exception {
        NetWorkConstants.BASE_URL = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Each pass idles the main Looper before checking, so posted UI work runs between checks. The
     * condition is tested before the deadline, so a condition that becomes true on the last pass
     * still succeeds. Otherwise the test fails with "timed out" after about 10 000 ms, polling
     * every 20 ms.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lays the list out, so its rows exist and carry their click listeners. */
    static View row(RecyclerView list, int position) {
        // The list is measured exactly at 1080 by 1920 and laid out at that size. If position
        // falls outside the rows laid out, findViewHolderForAdapterPosition returns null and the
        // call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waitFor can poll before the adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void drawersPickTheBooksAndABookLeadsToItsExercises() throws Exception {
        BrowseTextBookActivity browse = Robolectric.setupActivity(BrowseTextBookActivity.class);
        ListView groups = browse.findViewById(R.id.listType);
        ListView subjects = browse.findViewById(R.id.listItem);
        ListView publishers = browse.findViewById(R.id.listView);
        RecyclerView books = browse.findViewById(R.id.gv_textbook);
        // Three groups and three publishers show that both drawers have loaded before any row is
        // clicked.
        waitFor(() -> groups.getCount() == 3 && publishers.getCount() == 3);

        groups.performItemClick(null, 1, 0);       // 初中
        subjects.performItemClick(null, 1, 0);     // 数学
        publishers.performItemClick(null, 1, 0);   // 人民教育出版社 (0 is every publisher)
        // Picking all three filters narrows the books to exactly one.
        waitFor(() -> count(books) == 1);
        assertEquals("初中 · 数学", ((TextView) browse.findViewById(R.id.tv_type)).getText().toString());

        // A new visit starts from the remembered choice.
        Activity again = Robolectric.setupActivity(BrowseTextBookActivity.class);
        RecyclerView books2 = again.findViewById(R.id.gv_textbook);
        TextView publisher2 = again.findViewById(R.id.tv_publisher);
        waitFor(() -> count(books2) == 1 && "人民教育出版社".equals(publisher2.getText().toString()));
        assertEquals("初中 · 数学", ((TextView) again.findViewById(R.id.tv_type)).getText().toString());

        row(books2, 0).performClick();
        Intent toChapters = shadowOf(again).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), toChapters.getComponent().getClassName());
        assertEquals("数学八年级上册", ((Book) toChapters.getParcelableExtra(ChapterActivity.BOOK)).getName());

        Activity chapters = Robolectric.buildActivity(ChapterActivity.class, toChapters).setup().get();
        RecyclerView tree = chapters.findViewById(R.id.chapter);
        waitFor(() -> count(tree) == 1);
        row(tree, 0).performClick();               // 第十一章 opens its sections
        // Expanding the chapter is checked with no wait, so the two section rows must be added
        // during the click itself.
        assertEquals(3, count(tree));
        row(tree, 2).performClick();               // 11.2 has exercises
        Intent toExercises = shadowOf(chapters).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), toExercises.getComponent().getClassName());
        // The intent carries the picked section as a Chapter parcelable with id 112.
        assertEquals(112, ((Chapter) toExercises.getParcelableExtra(ExercisesActivity.CHAPTER)).getId());

        Activity exercises = Robolectric.buildActivity(ExercisesActivity.class, toExercises).setup().get();
        RecyclerView list = exercises.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        View exercise = row(list, 0);
        assertEquals("三角形的内角和",
                ((TextView) exercise.findViewById(R.id.tv_exercise_des)).getText().toString().trim());
        exercise.performClick();
        Intent toCoach = shadowOf(exercises).getNextStartedActivity();
        assertEquals(ExerciseCoachActivity.class.getName(), toCoach.getComponent().getClassName());
        Activity coach = Robolectric.buildActivity(ExerciseCoachActivity.class, toCoach).setup().get();
        // The coach screen shows the same exercise description that was on the exercise row.
        assertEquals("三角形的内角和",
                ((TextView) coach.findViewById(R.id.tv_exercise_des)).getText().toString().trim());
    }
}
