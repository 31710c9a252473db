/*
 * Drives the draft box and the reply screen under Robolectric. The draft tests seed drafts through
 * AnswerDraftManger, then build PublicActivity with the F_DRAFT type and read the DraftAdapter
 * bound to its RecyclerView. The reply test starts the BoardScreens backend, logs in and builds
 * ReplyActivity from a comment parsed with Gson. Results that arrive asynchronously are polled
 * with BoardScreens.await.
 */
package com.valtelin.birdcampus.ui.bpublic;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.db.manger.AnswerDraftManger;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.bpublic.draft.DraftAdapter;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 26: the draft box (PublicActivity type 1) lists the Room drafts, opens one in the answer
 * editor and deletes one; the reply screen posts a reply to an article comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftAndReplyTest {

    @After
    public void tearDown() {
        // Runs after each test, so a backend started by replyScreenPostsAReply does not carry over
        // into the next test.
        BoardScreens.stop();
    }

    @Test
    public void draftBoxOpensAndDeletesDrafts() {
        Draft draft = new Draft();
        draft.setGuid("q1");
        draft.setTitle("一元一次方程怎么解？");
        draft.setContent("<p>先移项</p>");
        AnswerDraftManger manger = new AnswerDraftManger();
        // The adapter is later expected to hold exactly one draft, so this test relies on no other
        // draft being stored at this point; the other draft test clears the tables both before and
        // after it runs.
        manger.saveOrUpdate(draft);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicActivity.class)
                .putExtra(PublicActivity.TYP, PublicActivity.F_DRAFT);
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DraftAdapter drafts = (DraftAdapter) list.getAdapter();
        assertEquals(1, drafts.getData().size());
        // The summary is the content with its markup removed: "<p>先移项</p>" is listed as "先移项".
        assertEquals("先移项", drafts.getItem(0).getSummary());

        // Clicking a row starts AnswerActivity rather than editing in place. Robolectric only
        // records the intent, and getNextStartedActivity takes it off the queue.
        item(list, 0).performClick();
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        // The whole draft travels as a Parcelable under AnswerActivity.DRAFT, and its guid tells
        // which question it belongs to.
        assertEquals("q1", answer.<Draft>getParcelableExtra(AnswerActivity.DRAFT).getGuid());

        item(list, 0).findViewById(R.id.btn_delete).performClick();
        // The delete button asks for confirmation in a framework AlertDialog, not the support one,
        // so the cast targets android.app.AlertDialog.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that deletes, as the empty list and
        // database checked below show.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The deletion completes asynchronously, so the adapter is polled before the database is
        // checked.
        await(() -> drafts.getData().isEmpty());
        assertTrue(manger.getAll().isEmpty());
    }

    @Test
    public void draftBoxShowsTheTimeOfTheLastSave() {
        // Empties the database first, since it outlives a test and a draft left by the other test
        // could otherwise become item 0.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        Draft draft = new Draft();
        draft.setGuid("q2");
        draft.setTitle("分数怎么约分？");
        draft.setContent("<p>找公因数</p>");
        AnswerDraftManger manger = new AnswerDraftManger();
        manger.saveOrUpdate(draft);
        // The draft was first saved long ago; the user edits it now.
        Draft stored = manger.get("q2", null);
        // Backdates the stored row to 1000 ms, writing straight through the DAO so saveOrUpdate
        // cannot stamp a new time on it.
        stored.setUpdateDate(1000L);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).draftDao().update(stored);
        // Taken before the second save. The check below then proves the save sets updateDate to
        // the time of that save and does not keep the old 1000.
        long editTime = System.currentTimeMillis();
        draft.setContent("<p>找最大公因数</p>");
        // Saving the same guid "q2" again updates the existing row instead of adding a second one,
        // so item 0 carries the new content.
        manger.saveOrUpdate(draft);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicActivity.class)
                .putExtra(PublicActivity.TYP, PublicActivity.F_DRAFT);
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        DraftAdapter drafts = (DraftAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("找最大公因数", drafts.getItem(0).getSummary());
        assertTrue(drafts.getItem(0).getUpdateDate() >= editTime);
        // Clears the tables again so this draft cannot show up in draftBoxOpensAndDeletesDrafts if
        // that test runs later.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void replyScreenPostsAReply() throws Exception {
        // The reply has to be posted to the backend, so this test needs both the backend and a
        // logged-in user.
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
        // A replyCount of 0 is what gives the title "暂无回复" and opens the input dialog at once.
        Comment comment = new Gson().fromJson(
                "{\"id\":\"cm5\",\"content\":\"很有用的方法。\",\"replyCount\":0,"
                        + "\"author\":{\"guid\":\"u3\",\"nickname\":\"小红\"}}", Comment.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)
                .putExtra(ReplyActivity.COMMENT, comment)
                .putExtra(ReplyActivity.AID, "ar1")
                .putExtra(ReplyActivity.TYPE, ReplyActivity.ARTICLE);
        ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        assertEquals("暂无回复", activity.getSupportActionBar().getTitle());

        // A comment without replies opens the input at once.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.w_input_comment)).setText("同意");
        input.findViewById(R.id.w_input_send).performClick();
        ListView replies = activity.findViewById(R.id.listView);
        // The ListView may carry header and footer rows, so a reply has only arrived once the
        // adapter count exceeds those.
        await(() -> replies.getAdapter().getCount() > replies.getHeaderViewsCount() + replies.getFooterViewsCount());
        // One posted reply turns the title into title_reply_num formatted with 1.
        assertEquals(activity.getString(R.string.title_reply_num, 1), activity.getSupportActionBar().getTitle());
    }
}
