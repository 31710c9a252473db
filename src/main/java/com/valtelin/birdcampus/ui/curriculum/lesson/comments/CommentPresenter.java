/*
 * Serves the lesson comment screen by running fetch and submit tasks and passing their results to
 * the current view. Refresh always fetches page 0, load more fetches the page it is given, and
 * comment checks login and input before submitting. The refresh and load more paths share
 * mRefreshGeneration, which lets load more drop pages that arrive after a newer refresh. onDestroy
 * clears the view, and each task callback checks for a view before delivering.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.comments;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonCommentTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetLessonCommentTaskImp;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.LessonSubmitCommentTask;

import java.util.List;

@Deprecated
public class CommentPresenter implements CommentContract.Presenter {

    private CommentContract.View mView;
    private GetLessonCommentTask mGetLessonCommentTask;
    private SubmitCommentTask mCommentTask;
    /**
     * Counts successful refreshes; a load more result is used only if no refresh succeeded after
     * that load more was started.
     */
    private int mRefreshGeneration = 0;

    public CommentPresenter(CommentContract.View view) {
        mView = view;
        // Registers itself with the view right away, so the view's presenter field is set as soon
        // as this object is constructed.
        mView.setPresenter(this);
        mGetLessonCommentTask = new GetLessonCommentTaskImp();
        mCommentTask = new LessonSubmitCommentTask();
    }

    @Override
    public void attach(CommentContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // After this, callbacks from cancelled or late tasks see a null view and do nothing.
        mView = null;
        mGetLessonCommentTask.cancel();
        mCommentTask.cancel();
    }

    @Override
    public void refresh(String lessonId, int pageSize) {
        mGetLessonCommentTask.get(lessonId, 0, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                // Incremented before delivering, so any load more started before this refresh
                // finished is discarded.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(comments);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(String lessonId, int index, int pageSize) {
        // Example: a load more starts at generation 2, then a refresh succeeds and makes it 3, so
        // the older page fails the check and is not appended to the new list. Failures are
        // delivered without this check.
        final int generation = mRefreshGeneration;
        mGetLessonCommentTask.get(lessonId, index, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(comments);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void comment(String lessonId, String content) {
        String userId = UserInfoStoreUtils.getUserId();
        // Login is checked before content, so a signed-out user is sent to login even with empty
        // text.
        if (TextUtils.isEmpty(userId)) {
            mView.navigationTologin();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            mView.showToast("还没有输入评论内容");
            return;
        }

        // The fragment hides this dialog in commentSucceed and commentFailure.
        mView.showProgressDialog("评论中...");
        Comment.Submit submit = new Comment.Submit();
        submit.setContent(content);
        submit.setAid(lessonId);
        submit.setUserid(userId);
        mCommentTask.submit(submit, new OnResultListener<Comment, NetworkError>() {
            @Override
            public void onSuccess(Comment comment) {
                if (mView != null) {
                    mView.commentSucceed(comment);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    String rst = error.getMessage();
                    // Statuses 403 and 1016 send the view to login and still report a failure with
                    // a re-login message, 2008 reports a no-permission message, and any other
                    // status keeps the server's message.
                    if (error.getStatus() == 403 || error.getStatus() == 1016) {
                        rst = "请重新登录";
                        mView.navigationTologin();
                    } else if (error.getStatus() == 2008) {
                        rst = "你没有评论的权限，可能是你还没加入此课程的学习";
                    }
                    mView.commentFailure(rst);
                }
            }
        });
    }
}
