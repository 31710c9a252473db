/*
 * Shows the replies under one comment in a ReplyFragment and picks the network tasks by the kind
 * of item the comment belongs to. Callers use one of the four static starters, which put the
 * comment, the item id and a type code into the intent. onCreate reads these back, sets the
 * toolbar title from the reply count, reuses or creates the fragment, and builds a ReplyPresenter
 * with the matching submit, fetch and delete tasks. The fragment later reports new counts through
 * change, which retitles the toolbar.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.task.tpublic.imp.AnswerSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.ArticleSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.CoureSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentAnswerTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentArticleTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentCourseTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentLessonTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetAnswerReplyTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetArticleReplyTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetCourseReplyTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetLessonReplyTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.LessonSubmitCommentTask;

/**
 * 回复
 */
public class ReplyActivity extends BaseActivity implements ReplyFragment.OnReplyNumChangeListener {

    /**
     * Extra keys written by the starters and read back in onCreate.
     */
    public static final String COMMENT = "comment";
    public static final String AID = "aid";
    public static final String TYPE = "type";
    /**
     * Type codes; the switch in onCreate maps each one to its set of tasks.
     */
    public static final int ARTICLE = 1;// 文章回复
    public static final int ANSWER = 2;// 回答回复
    public static final int COURSE = 3;// 课程回复
    public static final int LESSON = 4;// 课时回复

    private Toolbar toolbar;

    /**
     * 进行回复文章
     *
     * @param aid     id
     * @param comment 原始评论
     * @param activity activity
     */
    public static void quickArticlekStart(Context activity, Comment comment, String aid) {
        // The comment travels as a Parcelable, since onCreate reads it back with
        // getParcelableExtra.
        Intent intent = new Intent();
        intent.putExtra(COMMENT, comment);
        intent.putExtra(AID, aid);
        intent.putExtra(TYPE, ARTICLE);
        intent.setClass(activity, ReplyActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 进行回复回答
     *
     * @param aid     id
     * @param comment 原始评论
     * @param activity activity
     */
    public static void quickAnswerStart(Context activity, Comment comment, String aid) {
        Intent intent = new Intent();
        intent.putExtra(COMMENT, comment);
        intent.putExtra(AID, aid);
        intent.putExtra(TYPE, ANSWER);
        intent.setClass(activity, ReplyActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 进行回复课程
     *
     * @param aid     id
     * @param comment 原始评论
     * @param activity activity
     */
    public static void quickCourseStart(Context activity, Comment comment, String aid) {
        Intent intent = new Intent();
        intent.putExtra(COMMENT, comment);
        intent.putExtra(AID, aid);
        intent.putExtra(TYPE, COURSE);
        intent.setClass(activity, ReplyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进行回复课时
     *
     * @param aid     id
     * @param comment 原始评论
     * @param activity fragment
     */
    public static void quickLessonStart(Fragment activity, Comment comment, String aid) {
        Intent intent = new Intent();
        intent.putExtra(COMMENT, comment);
        intent.putExtra(AID, aid);
        intent.putExtra(TYPE, LESSON);
        // The target class is resolved through the host activity, but the launch goes through the
        // fragment's own startActivity.
        intent.setClass(activity.getActivity(), ReplyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the reply enter animation to the transition that opened this activity.
        overridePendingTransition(R.anim.reply_enter_animation, R.anim.reply_exit_animation);
        setContentView(R.layout.activity_reply);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        Comment comment = getIntent().getParcelableExtra(COMMENT);
        String aid = getIntent().getStringExtra(AID);
        // A missing type reads as -1, which matches no case in the switch below, so no presenter
        // is built.
        int type = getIntent().getIntExtra(TYPE, -1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A count of zero or less shows the no-replies title. Otherwise the count fills the
        // title_reply_num string, so 3 replies give that string formatted with 3.
        if (comment.getReplyCount() <= 0) {
            getSupportActionBar().setTitle("暂无回复");
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_reply_num, comment.getReplyCount()));
        }


        // After recreation the FragmentManager has already restored the fragment into the
        // container, so it is reused rather than added a second time.
        ReplyFragment replyFragment = (ReplyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean isNewFragment = replyFragment == null;
        if (isNewFragment) {
            replyFragment = ReplyFragment.newInstance(comment, aid);
        }

        // 按回复类型创建对应的 Presenter
        switch (type) {
            // Each branch pairs the submit, fetch and delete tasks of one target kind; the
            // presenter object is not stored here.
            case ARTICLE:
                new ReplyPresenter(replyFragment, new ArticleSubmitCommentTask(),
                        new GetArticleReplyTask(), new DeleteCommentArticleTask());
                break;
            case ANSWER:
                new ReplyPresenter(replyFragment, new AnswerSubmitCommentTask(),
                        new GetAnswerReplyTask(), new DeleteCommentAnswerTask());
                break;
            case COURSE:
                new ReplyPresenter(replyFragment, new CoureSubmitCommentTask(),
                        new GetCourseReplyTask(), new DeleteCommentCourseTask());
                break;
            case LESSON:
                new ReplyPresenter(replyFragment, new LessonSubmitCommentTask(),
                        new GetLessonReplyTask(), new DeleteCommentLessonTask());
                break;

        }

        // Only a new fragment is added; committing an add for a restored one would stack a
        // duplicate in the container.
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, replyFragment).commit();
        }

    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    public void change(int replyNum) {
        if (replyNum <= 0) {
            getSupportActionBar().setTitle("暂无回复");
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_reply_num, replyNum));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the reply exit animation replaces the default closing
        // transition.
        overridePendingTransition(0, R.anim.reply_exit_animation);
    }

}
