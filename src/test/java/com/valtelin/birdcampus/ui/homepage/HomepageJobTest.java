package com.valtelin.birdcampus.ui.homepage;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.MainActivity2;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.birdcampus.ui.homepage.b.b2.HomepageAdapterB2;
import com.valtelin.birdcampus.ui.homepage.b.b2.HomepageFragmentB2;
import com.valtelin.birdcampus.ui.homepage.b.b2.MultipleItem;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.ui.mycenter.grade.GradeFragmentDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Jobs 4 and 5: the homepage tab shows the carousels, the blocks of the stored grade and the day's
 * choices; a carousel opens the screen its type names; the grade chip changes the grade and the
 * page reloads; "more" opens the course choiceness. u1 (grade 初二) is logged in; block b1 is for
 * 初二, b2 for 高一.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageJobTest {

    private MainActivity2 main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(seed -> {
            JsonArray blocks = seed.getAsJsonArray("blocks");
            grades(blocks.get(0).getAsJsonObject(), "22");
            grades(blocks.get(1).getAsJsonObject(), "31");
        });
        UserInfo user = new Gson().fromJson(
                "{guid:'u1',token:'token-u1',grade:{id:22,name:'初二',classifyId:2}}", UserInfo.class);
        UserInfoStoreUtils.save(App.getContext(), user);
        main = Robolectric.setupActivity(MainActivity2.class);
        HomepageFragmentB2 home = (HomepageFragmentB2) main.getSupportFragmentManager().findFragmentByTag("0");
        list = home.getView().findViewById(R.id.listView);
        // The block, the choice title and the two choices (the next day's may page in below them).
        settle(() -> rows() >= 4);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    private static void grades(JsonObject block, String grade) {
        JsonArray grades = new JsonArray();
        grades.add(grade);
        block.add("grades", grades);
    }

    /** The rows, with the list laid out as on a screen (load more starts at its last row). */
    /**
     * Waits until the condition holds and still holds half a second of the looper later: the page
     * may load twice (its first load and a reload), replacing its rows in between.
     */
    private static void settle(BooleanSupplier condition) {
        for (int tries = 0; tries < 20; tries++) {
            try {
                await(condition);
            } catch (AssertionError reloading) {
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("the homepage did not settle");
    }

    private int rows() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return adapter().getData().size();
    }

    private HomepageAdapterB2 adapter() {
        return (HomepageAdapterB2) list.getAdapter();
    }

    @Test
    public void showsTheGradesBlockAndCarouselsOpenByType() {
        MultipleItem block = adapter().getItem(0);
        assertEquals(MultipleItem.TYPE_MODULE, block.getItemType());
        assertEquals("b1", block.getHomepageBlock().getGuid());
        assertEquals(MultipleItem.TYPE_CHOICE_LABEL, adapter().getItem(1).getItemType());
        // The module row pages through the module's courses (c1 and c2); one opens its course.
        ViewPager courses = item(list, 1).findViewById(R.id.viewPager);
        await(() -> rows() > 0 && courses.getChildCount() > 0);
        ViewGroup page = (ViewGroup) courses.getChildAt(0);
        assertEquals(2, page.getChildCount());
        page.getChildAt(0).performClick();
        assertEquals(CourseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ViewPager carousel = find(find(item(list, 0), Banner.class), ViewPager.class);
        assertEquals(3 * 1000, carousel.getAdapter().getCount());
        // The pages loop; 1500 is the first carousel (type 100), 1501 the second (103).
        ((View) carousel.getAdapter().instantiateItem(carousel, 1500)).performClick();
        assertEquals(CourseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((View) carousel.getAdapter().instantiateItem(carousel, 1501)).performClick();
        assertEquals(ArticleActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gradeChipChangesTheGradeAndTheBlocksReload() {
        main.findViewById(R.id.layout_type_grade).performClick();
        HomepageFragmentB2 home = (HomepageFragmentB2) main.getSupportFragmentManager().findFragmentByTag("0");
        home.getChildFragmentManager().executePendingTransactions();
        GradeFragmentDialog dialog = (GradeFragmentDialog) home.getChildFragmentManager().findFragmentByTag("xx");
        ListView groups = dialog.getView().findViewById(R.id.grade_group);
        ListView grades = dialog.getView().findViewById(R.id.grade);
        await(() -> groups.getAdapter().getCount() == 3);
        groups.performItemClick(null, 2, 0);
        grades.performItemClick(null, 0, 0);

        settle(() -> rows() >= 4 && "b2".equals(adapter().getItem(0).getHomepageBlock().getGuid()));
        assertEquals("高一", ((TextView) main.findViewById(R.id.tv_class)).getText().toString());
        assertEquals(31, UserInfoStoreUtils.getGrade(App.getContext()).getId());
        // A topic block opens its topic.
        item(list, 1).performClick();
        assertEquals(TopicActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreOpensTheCourseChoiceness() {
        item(list, 2).findViewById(R.id.btn_more_choiceness).performClick();
        assertEquals(CourseChoicenessActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseChoicenessStillShowsTheCoursesAfterTheScreenIsRecreated() {
        ActivityController<CourseChoicenessActivity> screen =
                Robolectric.buildActivity(CourseChoicenessActivity.class).setup();
        screen.recreate();   // e.g. the phone is turned
        ListView courses = screen.get().findViewById(R.id.listView);
        await(() -> courses.getCount() - courses.getFooterViewsCount() == 2);
        assertEquals("一元一次方程精讲", ((CourseItem) courses.getItemAtPosition(0)).getName());
    }
}
