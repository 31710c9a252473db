/*
 * Exercises the article screen as user u1 against the BackendServer that BoardScreens starts with
 * no extra subjects. Each test opens article ar1 through open, which waits until the comments have
 * loaded, then drives the like, collect, comment, reply and delete controls, waiting with await
 * because each change only appears after the server answers. One test also runs the
 * collected-articles list and passes the article screen's result back to it by hand, and another
 * swaps the stored token for one the server rejects. tearDown stops the server and clears the
 * stored user, so the next test starts fresh.
 */
package com.valtelin.birdcampus.ui.blackboard;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.find;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.blackboard.collect.ArticleCollectActivity;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.login.LoginActivity;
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
 * Job 24: an article's content and comments; comment, delete the own comment, reply, like,
 * collect and uncollect; the collected articles. As user u1 against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        // The argument 0 adds no recommended subjects to the seed data.
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * Builds and resumes the article screen from the intent, then waits until the first comment
     * page has arrived, so callers can read the comment list right away.
     */
    private static ArticleActivity open(Intent intent) {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // CommentAdapter2 also carries the article's header views, which is where the WebView with
        // the content is found.
        CommentAdapter2 comments = (CommentAdapter2) ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter();
        await(() -> !comments.getData().isEmpty());
        return activity;
    }

    @Test
    public void articleWithCommentsLikeAndCollect() {
        ArticleActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra(ArticleActivity.ARTICLE_ID, "ar1"));
        RecyclerView list = activity.findViewById(R.id.listView);
        CommentAdapter2 comments = (CommentAdapter2) list.getAdapter();
        // The seed data gives ar1 exactly one comment, cm5, by another user.
        assertEquals(1, comments.getData().size());
        assertEquals("如何做好预习", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        WebView content = find(comments.getHeaderLayout(), WebView.class);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("一读，二划，三问。"));
        TextView commentCount = activity.findViewById(R.id.tv_comment);
        assertEquals("1", commentCount.getText().toString());

        CheckBox prise = activity.findViewById(R.id.cb_prise);
        // The tap goes to the surrounding layout, not the checkbox, and the box is checked only
        // once the request completes, hence the wait.
        activity.findViewById(R.id.layout_prise).performClick();
        await(prise::isChecked);
        assertEquals("1", prise.getText().toString());

        CheckBox collect = activity.findViewById(R.id.cb_collect);
        activity.findViewById(R.id.layout_collect).performClick();
        await(collect::isChecked);
        // The second tap uncollects the article, so this test leaves nothing in the collection.
        activity.findViewById(R.id.layout_collect).performClick();
        await(() -> !collect.isChecked());

        // Comment: the newest comes first (position 0 holds the article's header views).
        activity.findViewById(R.id.layout_edit_comment).performClick();
        // The input dialog is the one the comment bar has just opened, so it is the latest dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.w_input_comment)).setText("学到了");
        input.findViewById(R.id.w_input_send).performClick();
        await(() -> comments.getData().size() == 2);
        assertEquals("学到了", comments.getItem(0).getContent());
        assertEquals("2", commentCount.getText().toString());

        // Replying to the other user's comment opens the reply screen for it.
        item(list, 2).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("cm5", reply.<Comment>getParcelableExtra(ReplyActivity.COMMENT).getId());
        assertEquals(ReplyActivity.ARTICLE, reply.getIntExtra(ReplyActivity.TYPE, -1));

        // Only the own comment can be deleted, after a confirmation.
        item(list, 1).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> comments.getData().size() == 1);
        // Deleting the own comment leaves only cm5, and the counter drops back to 1.
        assertEquals("cm5", comments.getItem(0).getId());
        assertEquals("1", commentCount.getText().toString());
    }

    @Test
    public void collectionsDropAnArticleUncollectedOnItsScreen() {
        ArticleActivity article = open(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra(ArticleActivity.ARTICLE_ID, "ar1"));
        CheckBox collect = article.findViewById(R.id.cb_collect);
        article.findViewById(R.id.layout_collect).performClick();
        await(collect::isChecked);

        ArticleCollectActivity collects = Robolectric.setupActivity(ArticleCollectActivity.class);
        PagingListView list = collects.findViewById(R.id.ListView);
        ListAdapter articles = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Only ar1 was collected, so the list is expected to hold exactly one article.
        await(() -> articles.getCount() == 1);

        // Position 0 is the first article, which the assertion below confirms is ar1.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(collects).getNextStartedActivityForResult();
        assertEquals("ar1", opened.intent.getStringExtra(ArticleActivity.ARTICLE_ID));
        // Reopening through open loads the collect state from the server, so the box starts
        // checked.
        ArticleActivity again = open(opened.intent);
        CheckBox collectAgain = again.findViewById(R.id.cb_collect);
        assertTrue(collectAgain.isChecked());
        again.findViewById(R.id.layout_collect).performClick();
        await(() -> !collectAgain.isChecked());

        // Back hands the collect state to the list, which drops the article.
        again.onBackPressed();
        // Robolectric does not deliver the result on its own, so the article screen's result code
        // and data are passed to the list by hand.
        shadowOf(collects).receiveResult(opened.intent, shadowOf(again).getResultCode(),
                shadowOf(again).getResultIntent());
        await(() -> articles.getCount() == 0);
    }

    @Test
    public void unlikingWithAnExpiredLoginOpensLoginAndKeepsTheLike() {
        ArticleActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra(ArticleActivity.ARTICLE_ID, "ar1"));
        CheckBox prise = activity.findViewById(R.id.cb_prise);
        activity.findViewById(R.id.layout_prise).performClick();
        await(prise::isChecked);
        assertEquals("1", prise.getText().toString());

        // The login runs out: the backend no longer knows the token, and the like stays on it.
        BoardScreens.logIn("u1", "token-gone");
        activity.findViewById(R.id.layout_prise).performClick();
        // The wait ends when any activity is started; the assertion below checks that it is the
        // login screen.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The failed unlike leaves both the checked state and the count of 1 unchanged.
        assertTrue(prise.isChecked());
        assertEquals("1", prise.getText().toString());
    }
}
