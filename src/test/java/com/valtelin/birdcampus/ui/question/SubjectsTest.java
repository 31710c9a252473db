/*
 * Robolectric test that follows subject h2 from its SubjectScanActivity page and then checks the
 * followed-subjects screen. That screen must list exactly one subject, named 古诗词, and clicking it
 * must start the subject page for h2 for a result. Before the test the backend is started and u1
 * logged in; afterwards the backend is stopped.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.subjectattentions.SubjectAttentionsActivity;
import com.valtelin.birdcampus.ui.question.subjectscan.SubjectScanActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 20: a subject followed on its page is listed among the followed subjects, which open it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void followedSubjectIsListed() {
        // The subject's id h2 is passed under QUERY_SUBJECT_LABEL.
        SubjectScanActivity subject = Robolectric.buildActivity(SubjectScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectScanActivity.class)
                        .putExtra(SubjectScanActivity.QUERY_SUBJECT_LABEL, "h2")).setup().get();
        View attention = subject.findViewById(R.id.layout_attention);
        await(() -> attention.getVisibility() == View.VISIBLE);
        attention.performClick();
        // The follow state shows in btn_confirm, a CompoundButton, rather than in the layout that
        // was clicked.
        CompoundButton follow = subject.findViewById(R.id.btn_confirm);
        await(follow::isChecked);

        // The followed list needs no extras and is loaded for u1, so setupActivity is enough.
        SubjectAttentionsActivity followed = Robolectric.setupActivity(SubjectAttentionsActivity.class);
        PagingListView list = followed.findViewById(R.id.listView);
        ListAdapter subjects = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> subjects.getCount() == 1);
        assertEquals("古诗词", ((Subject) subjects.getItem(0)).getName());
        // The followed list opens the subject page with startActivityForResult, so the intent is
        // read from getNextStartedActivityForResult.
        list.performItemClick(null, 0, 0);
        assertEquals("h2", shadowOf(followed).getNextStartedActivityForResult().intent
                .getStringExtra(SubjectScanActivity.QUERY_SUBJECT_LABEL));
    }
}
