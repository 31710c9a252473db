/*
 * Sits between the comment view and three network tasks: fetch, submit and delete. Each request's
 * result comes back through a View callback only while mView is non-null. onDestroy sets it to
 * null and attach sets it again. refresh and loadMore share one fetch task and a generation
 * counter. Each successful refresh bumps the counter, and a load-more result is delivered only if
 * no refresh succeeded while it was in flight.
 */
package com.valtelin.birdcampus.ui.curriculum.course.comments;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.GetCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

import java.util.List;

public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View mView;
    private GetCommentTask mGetCommentTask;
    private SubmitCommentTask mCommentTask;
    private DeleteCommentTask mDeleteCommentTask;
    /**
     * Counts successful refreshes. loadMore copies the value when it starts and compares it when
     * its result arrives.
     */
    private int mRefreshGeneration = 0;

    public CommentPresenter(CommentContract.View view, GetCommentTask getCommentTask,
                            SubmitCommentTask commentTask, DeleteCommentTask deleteCommentTask) {
        mView = view;
        mGetCommentTask = getCommentTask;
        mCommentTask = commentTask;
        mDeleteCommentTask = deleteCommentTask;
        // This is how the view gets its presenter; the fragment never keeps the instance it
        // constructs.
        mView.setPresenter(this);
    }

    @Override
    public void attach(CommentContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // After this, every pending callback sees a null view and drops its result. Only the fetch
        // and submit tasks are cancelled here.
        mView = null;
        mGetCommentTask.cancel();
        mCommentTask.cancel();
    }


    @Override
    public void refresh(String guid, int pageSize) {
        // The shared fetch task is cancelled before page 0 is requested, so a refresh replaces
        // whatever fetch was pending.
        mGetCommentTask.cancel();
        mGetCommentTask.get(guid, 0, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                // The counter goes up before the view gets the list. For example, a loadMore
                // starts at generation 2, and then a refresh succeeds and makes it 3. When the old
                // page arrives, 2 != 3, so it is not appended to the new list.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(comments);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.refreshFailure(networkError.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(String guid, int index, int pageSize) {
        final int generation = mRefreshGeneration;
        mGetCommentTask.get(guid, index, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(comments);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.loadMoreFailure(networkError.getMessage());
                }
            }
        });
    }

    @Override
    public void comment(final String guid, String cContent) {
        // Login is checked before content. Both early returns happen before the progress dialog is
        // shown, so neither leaves one to hide.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        if (TextUtils.isEmpty(cContent)) {
            mView.showToast("还没有输入评论内容");
            return;
        }
        // Each outcome that reaches a view ends in commentSucceed or commentFailure, and both hide
        // this dialog.
        mView.showProgressDialog("评论中...");

        Comment.Submit submit = new Comment.Submit();
        submit.setAid(guid);
        submit.setUserid(userId);
        submit.setContent(cContent);
        mCommentTask.submit(submit, new OnResultListener<Comment, NetworkError>() {
            @Override
            public void onSuccess(Comment comment) {
                if (mView != null) {
                    mView.commentSucceed(comment);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    String message;
                    int status = networkError.getStatus();
                    // Status 403 or 1016 sends the user to login and still reports "请重新登录" through
                    // commentFailure, so the progress dialog is closed. Status 2008 gets a fixed
                    // no-permission message. Any other status passes the error's own message
                    // through.
                    if (status == 403 || status == 1016) {
                        message = "请重新登录";
                        mView.navigationToLogin();
                    } else if (status == 2008) {
                        message = "你没有评论的权限，可能是你还没加入此课程的学习";
                    } else {
                        message = networkError.getMessage();
                    }
                    mView.commentFailure(message);
                }
            }
        });
    }


    @Override
    public void deleteComment(final Comment comment) {
        // The delete request carries the comment id and the stored user id. A false result from
        // the server is reported as the failure "删除失败", not as success.
        mView.showProgressDialog("删除中...");
        Comment.Delete delete = new Comment.Delete();
        delete.setEid(comment.getId());
        delete.setUserid(UserInfoStoreUtils.getUserId());
        mDeleteCommentTask.delete(delete, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    if (aBoolean) {
                        mView.deleteCommentSucceed(comment);
                    } else {
                        mView.deleteCommentFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    // When login is needed the view navigates and still receives
                    // deleteCommentFailure, so the progress dialog is hidden.
                    if (networkError.needLogin()) {
                        mView.navigationToLogin();
                        mView.deleteCommentFailure(networkError.getMessage());
                    } else {
                        mView.deleteCommentFailure(networkError.getMessage());
                    }
                }
            }
        });
    }

}
