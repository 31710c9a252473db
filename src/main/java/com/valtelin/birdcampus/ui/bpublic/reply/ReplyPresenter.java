/*
 * Performs the reply screen's network work for a ReplyContract.View: fetching reply pages,
 * submitting a reply and deleting one, each through its own task object. Each result is turned
 * into one of the view's callbacks. The constructor registers itself with the view. onDestroy
 * clears the view reference and cancels all three tasks, and every result callback checks that
 * reference first, so results arriving after onDestroy do nothing.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.GetReplyTask;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

import java.util.List;

public class ReplyPresenter implements ReplyContract.Presenter {

    private ReplyContract.View mView;
    private SubmitCommentTask mSubmitCommentTask;
    private GetReplyTask mGetReplyTask;
    private DeleteCommentTask mDeleteCommentTask;

    public ReplyPresenter(ReplyContract.View view, SubmitCommentTask submitCommentTask, GetReplyTask getReplyTask, DeleteCommentTask deleteCommentTask) {
        this.mView = view;
        this.mSubmitCommentTask = submitCommentTask;
        this.mGetReplyTask = getReplyTask;
        this.mDeleteCommentTask = deleteCommentTask;
        this.mView.setPresenter(this);
    }

    @Override
    public void refresh(String id,int pageSize) {
        // Refresh always asks for page 0, however far paging has gone.
        mGetReplyTask.get(id, 0, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> result) {
                if (mView != null) {
                    mView.refreshSucceed(result);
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
    public void loadMore(String id,int index, int pageSize) {
        // The page number comes from the fragment's index counter.
        mGetReplyTask.get(id,index, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> result) {
                if (mView != null) {
                    mView.loadMoreSucceed(result);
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

    /**
     * 提交评论
     * @param submit
     */
    @Override
    public void submitComment(final Comment.Submit submit) {
        // An empty user id means nobody is logged in: the view is sent to login and neither a
        // progress dialog nor a request is made.
        if (TextUtils.isEmpty(submit.getUserid())){
            mView.navigationToLogin();
            return;
        }
        mView.showProgressDialog("提交中...");
        mSubmitCommentTask.submit(submit, new OnResultListener<Comment, NetworkError>() {
            @Override
            public void onSuccess(Comment result) {
                if (mView != null) {
                    mView.submitSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // A failure that needs login sends the view to login instead of showing the
                    // error text.
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.submitFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the view first turns any callback that still arrives into a no-op.
        mView = null;
        mDeleteCommentTask.cancel();
        mGetReplyTask.cancel();
        mSubmitCommentTask.cancel();
    }

    /**
     * 删除评论
     * @param delete
     */
    @Override
    public void deleteComment(final Comment.Delete delete) {
        mView.showProgressDialog("删除中...");
        mDeleteCommentTask.delete(delete, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    // A success callback carrying false still counts as a failure and is shown
                    // with a fixed message.
                    if (result){
                        mView.deleteCommentSucceed(delete.getEid());
                    }else {
                        mView.deleteFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()){
                        mView.navigationToLogin();
                    }else {
                        // An error with code 2042 is handled like a successful delete, so the row
                        // is still removed from the list.
                        if (error.getCode() == 2042){
                            mView.deleteCommentSucceed(delete.getEid());
                        }else {
                            mView.deleteFailure(error.getMessage());
                        }
                    }
                }
            }
        });
    }
}
