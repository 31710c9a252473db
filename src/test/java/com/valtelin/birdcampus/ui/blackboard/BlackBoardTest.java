/*
 * Drives the blackboard home screen, the subject list and a subject's detail screen against the
 * BackendServer, each test starting the server with its own number of extra recommended subjects.
 * The tests wait with await for the server's data to reach the adapters, tap cells, rows and the
 * search bar, and check the class and extras of the intent each tap starts. tearDown stops the
 * server and clears the stored user.
 */
package com.valtelin.birdcampus.ui.blackboard;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleActivity;
import com.valtelin.birdcampus.ui.blackboard.subject.SubjectInfoActivity;
import com.valtelin.birdcampus.ui.blackboard.subjects.SubjectsActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: the blackboard's recommended subjects and articles, the subject list and a subject's
 * articles, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackBoardTest {

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * Reads the class name of the screen an intent targets, so assertions compare names, not
     * classes.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void subjectsAndArticlesOpenTheirScreens() throws Exception {
        // Nine recommended subjects or more: the ninth cell turns into "more".
        BoardScreens.startBackend(9);
        BlackBoardActivity activity = Robolectric.setupActivity(BlackBoardActivity.class);
        final PagingListView list = activity.findViewById(R.id.listView);
        final ListAdapter articles = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The seed data has two articles; the wait also ensures the subject grid header has been
        // filled.
        await(() -> articles.getCount() == 2);
        SmallGridView grid = find(list, SmallGridView.class);
        // The grid shows nine cells even though nine extra subjects are added to those already in
        // the seed data.
        assertEquals(9, grid.getChildCount());

        // Index 8 is the ninth cell, which opens the full subject list rather than a subject.
        grid.getChildAt(8).performClick();
        assertEquals(SubjectsActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));

        grid.getChildAt(0).performClick();
        Intent subject = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectInfoActivity.class.getName(), target(subject));
        // The first cell is a subject from the seed data, ahead of the added ones.
        assertEquals("学习方法", subject.<BSubject>getParcelableExtra(SubjectInfoActivity.SUBJECT).getName());

        // Position 0 is the subject grid.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), target(article));
        assertEquals("ar1", article.getStringExtra(ArticleActivity.ARTICLE_ID));

        activity.findViewById(R.id.layout_input).performClick();
        // The search bar opens the article search screen.
        assertEquals(SearchArticleActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void subjectListOpensASubjectWithItsArticles() throws Exception {
        // With no extra subjects, the subject list holds only the seed data's two subjects.
        BoardScreens.startBackend(0);
        SubjectsActivity subjects = Robolectric.setupActivity(SubjectsActivity.class);
        RecyclerView list = subjects.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> adapter.getData().size() == 2);
        // Taps the row at adapter position 1, the second subject.
        BoardScreens.item(list, 1).performClick();
        Intent intent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(SubjectInfoActivity.class.getName(), target(intent));

        // The subject screen is built from the very intent the list started, so it gets the
        // subject the row carried.
        SubjectInfoActivity info = Robolectric.buildActivity(SubjectInfoActivity.class, intent).setup().get();
        RecyclerView articles = info.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> articleAdapter = (BaseQuickAdapter<?, ?>) articles.getAdapter();
        // The chosen subject has one article in the seed data.
        await(() -> articleAdapter.getData().size() == 1);
        assertEquals("陪孩子写作业", ((com.valtelin.birdcampus.model.entity.blackboard.Article)
                articleAdapter.getData().get(0)).getTitle());
    }
}
