/*
 * Exercises ArticleActivity, MessageActivity and BrowserActivity against the BoardScreens backend.
 * openArticle starts the backend, logs in and waits until the article's comments are loaded, and
 * both the share test and the reply test build on it. The share test walks each share target
 * through the share box. The message test seeds one extra message and follows it into the browser.
 * The reply test carries the intent from an article comment into ReplyActivity and then checks the
 * article's own list.
 */
package com.valtelin.birdcampus.ui.bpublic;

import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.await;
import static com.valtelin.birdcampus.ui.blackboard.BoardScreens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.mycenter.msg.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 27: an article shared through the share box; job 28: a message naming a page opens it in the
 * browser; job 26: a reply posted on the reply screen updates the count on the article's comment.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndBrowserTest {

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    /**
     * Starts the backend itself, so a test that calls this must not start another one. Waiting for
     * a non-empty comment adapter ensures the list positions used later exist.
     */
    private static ArticleActivity openArticle() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                        .putExtra(ArticleActivity.ARTICLE_ID, "ar1")).setup().get();
        CommentAdapter2 comments = (CommentAdapter2) ((RecyclerView) activity.findViewById(R.id.listView)).getAdapter();
        await(() -> !comments.getData().isEmpty());
        return activity;
    }

    @Test
    public void articleSharesThroughEachWay() throws Exception {
        ArticleActivity activity = openArticle();
        // Each pass reopens the share box, because choosing a way closes it.
        int[] ways = {R.id.w_share_wechat, R.id.w_share_timeline, R.id.w_share_qq, R.id.w_share_zone, R.id.w_share_sina};
        for (int way : ways) {
            activity.findViewById(R.id.iv_share).performClick();
            // Runs the main looper so the dialog shown by the click is actually created before
            // getLatestDialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            ShareBoxDialog box = (ShareBoxDialog) ShadowDialog.getLatestDialog();
            assertTrue(box.isShowing());
            assertEquals("QQ", ((TextView) box.findViewById(R.id.w_share_qq)).getText().toString());
            box.findViewById(way).performClick();
            assertFalse(box.isShowing());

            // The share runs under a progress dialog, which goes once the SDK has the request
            // (WeChat and Weibo first fetch the share image, here falling back to the logo).
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("分享中...", shadowOf(progress).getMessage().toString());
            // The progress dialog closes asynchronously. Waiting for it keeps the next pass from
            // starting while this share is still running.
            await(() -> !progress.isShowing());
        }
    }

    @Test
    public void messageNamingAPageOpensItInTheBrowser() throws Exception {
        String page = "https://www.campus-notice.example/term.html";
        // The callback edits the seed data before the backend serves it, adding one message for u1
        // to the "messages" array.
        BoardScreens.startBackend(seed -> {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", "msg3");
            msg.addProperty("userid", "u1");
            msg.addProperty("bType", 0);
            msg.addProperty("type", 108);
            // eid holds the page the browser must load, and title becomes the browser's title, as
            // the checks at the end assert.
            msg.addProperty("eid", page);
            msg.addProperty("title", "开学须知");
            msg.addProperty("body", "");
            msg.addProperty("from", "u2");
            msg.addProperty("time", 1800000000000L);
            msg.addProperty("read", false);
            seed.getAsJsonArray("messages").add(msg);
        });
        BoardScreens.logIn("u1", "token-u1");
        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        ListView list = messages.findViewById(R.id.listView);
        // Three messages are expected once the footer is left out, and the seeded one is expected
        // at position 2.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        list.performItemClick(null, 2, 0);
        // The activity may be started after a later main-loop turn. peekNextStartedActivity polls
        // without taking the intent off the queue, so getNextStartedActivity can still return it
        // below.
        await(() -> shadowOf(messages).peekNextStartedActivity() != null);

        Intent opened = shadowOf(messages).getNextStartedActivity();
        // Robolectric does not launch started activities, so the browser is built by hand from the
        // recorded intent.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, opened).setup().get();
        WebView web = browser.findViewById(R.id.w_browser_web);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("开学须知", browser.getSupportActionBar().getTitle());
    }

    @Test
    public void replyUpdatesTheCountOnTheArticleComment() throws Exception {
        ArticleActivity article = openArticle();
        RecyclerView list = article.findViewById(R.id.listView);
        // List position 1 shows the adapter's item 0, as the reply-count checks below pair them.
        // Clicking it records the intent that opens the reply screen.
        item(list, 1).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        // Both activities stay alive, so a reply posted here can update the comment list in the
        // article.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();

        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.w_input_comment)).setText("同意");
        input.findViewById(R.id.w_input_send).performClick();
        // The article's comment adapter must pick up the new reply count, not just the reply
        // screen.
        await(() -> ((CommentAdapter2) list.getAdapter()).getItem(0).getReplyCount() == 1);
        assertEquals(article.getString(R.string.comment_reply_num, 1),
                ((TextView) item(list, 1).findViewById(R.id.tv_reply_num)).getText().toString());
        // Finishes the reply screen so it does not outlive the test.
        reply.finish();
    }
}
