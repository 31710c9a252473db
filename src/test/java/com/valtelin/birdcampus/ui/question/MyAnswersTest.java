/*
 * Covers answers as user u2: the user's own answers in MyAnswerActivity and the collected answers
 * in AnswerCollectActivity. In both cases an answer is opened for result in ScanAnswerActivity,
 * deleted or uncollected there, and the answer screen's result is handed back to the list so it
 * reloads without that answer. The first test expects u2 to own answers a1 and a2; the second
 * collects a2 first and then removes it from the collection again.
 */
package com.valtelin.birdcampus.ui.question;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.question.answercollect.AnswerCollectActivity;
import com.valtelin.birdcampus.ui.question.myanswer.MyAnswerActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 22: the teacher's own answers, and the collected answers; an answer deleted or uncollected
 * on its detail screen leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAnswersTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        // u2 is the user whose answers are a1 and a2.
        BoardScreens.logIn("u2", "token-u2");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    @Test
    public void answerDeletedOnItsScreenLeavesTheList() {
        MyAnswerActivity mine = Robolectric.setupActivity(MyAnswerActivity.class);
        PagingListView list = mine.findViewById(R.id.listView);
        // PagingListView wraps its adapter in a HeaderViewListAdapter; the wrapped adapter holds
        // only the answers, so its count and items exclude header and footer views.
        ListAdapter answers = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> answers.getCount() == 2);
        // The two answers may come in either order, so a1 is at 0 if the first item is a1 and at 1
        // otherwise.
        int at = "a1".equals(((AnswerItem) answers.getItem(0)).getGuid()) ? 0 : 1;

        list.performItemClick(null, at, 0);
        // The list opens the answer for result; the Intent carries the answer id under ANSWER_ID.
        ShadowActivity.IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals("a1", opened.intent.getStringExtra(ScanAnswerActivity.ANSWER_ID));
        ScanAnswerActivity answer = Robolectric.buildActivity(ScanAnswerActivity.class, opened.intent).setup().get();
        RecyclerView content = answer.findViewById(R.id.listView);
        // The answer page has loaded once its adapter holds one item.
        await(() -> ((BaseQuickAdapter) content.getAdapter()).getData().size() == 1);
        // The own answer's header offers to delete it (position 0 holds the header views).
        item(content, 0).findViewById(R.id.tv_delete_answer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes the answer, and the screen finishes once that is done.
        await(answer::isFinishing);

        // The answer screen's own result code and data are passed back; from them the list drops
        // a1 and leaves a2.
        shadowOf(mine).receiveResult(opened.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        await(() -> answers.getCount() == 1);
        assertEquals("a2", ((AnswerItem) answers.getItem(0)).getGuid());
    }

    @Test
    public void answerUncollectedOnItsScreenLeavesTheCollection() {
        ScanAnswerActivity first = Robolectric.buildActivity(ScanAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanAnswerActivity.class)
                        .putExtra(ScanAnswerActivity.ANSWER_ID, "a2")).setup().get();
        CheckBox collect = first.findViewById(R.id.cb_collect);
        Toolbar title = first.findViewById(R.id.toolbar);
        await(() -> "三角形内角和为什么是180度？".equals(String.valueOf(title.getTitle())));
        first.findViewById(R.id.layout_collect).performClick();
        // The box turns checked only after the collect request has gone through.
        await(collect::isChecked);

        AnswerCollectActivity collected = Robolectric.setupActivity(AnswerCollectActivity.class);
        BaseQuickAdapter answers = (BaseQuickAdapter) ((RecyclerView) collected.findViewById(R.id.recyclerView)).getAdapter();
        // A new collection screen lists a2 as its only item.
        await(() -> answers.getData().size() == 1);
        item(collected.findViewById(R.id.recyclerView), 0).performClick();
        // The collection opens the answer for result, so it can act on what the answer screen
        // returns.
        ShadowActivity.IntentForResult opened = shadowOf(collected).getNextStartedActivityForResult();
        ScanAnswerActivity again = Robolectric.buildActivity(ScanAnswerActivity.class, opened.intent).setup().get();
        CheckBox collectAgain = again.findViewById(R.id.cb_collect);
        // Opened from the collection, the answer shows as collected once loaded.
        await(collectAgain::isChecked);
        again.findViewById(R.id.layout_collect).performClick();
        await(() -> !collectAgain.isChecked());

        // Leaving by back sets the result the collection receives next.
        again.onBackPressed();
        shadowOf(collected).receiveResult(opened.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The collection ends empty once a2 has been uncollected.
        await(() -> answers.getData().isEmpty());
    }
}
