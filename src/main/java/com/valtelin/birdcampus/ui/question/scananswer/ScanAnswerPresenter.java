/*
 * Connects an answer-viewing screen to network tasks that load an answer and its comments, post
 * comments, like and unlike the answer, collect it or cancel that, and delete the answer or one of
 * its comments. Most user actions first read the stored user id and send the view to login when it
 * is empty. Some actions then show a progress dialog. Each action then starts one task with a
 * listener that passes the result or error back to the view. The view reference and the task
 * instances are the only state; they are created in the constructor and released in onDestroy,
 * after which late callbacks are ignored.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.AnswerComment;
import com.valtelin.birdcampus.model.entity.q.ScanAnswer;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.AnswerCollectTask;
import com.valtelin.birdcampus.network.task.question.GetAnswerCommentTask;
import com.valtelin.birdcampus.network.task.question.GetAnswerTask;
import com.valtelin.birdcampus.network.task.question.PriseAnswerTask;
import com.valtelin.birdcampus.network.task.question.answer.DeleteAnswerTask;
import com.valtelin.birdcampus.network.task.question.answer.DeleteAnswerTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.AnswerCollectTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.GetAnswerCommentTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.GetAnswerTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.PriseAnswerTaskImp;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.AnswerSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentAnswerTask;

import java.util.List;

/**
 * Each task instance is created once and reused for every call on this presenter, so repeated
 * actions share the same task objects.
 */
public class ScanAnswerPresenter implements ScanAnswerContract.Presenter {
    /**
     * Set in the constructor and cleared in onDestroy; every listener checks it for null, so
     * results that arrive after the screen is gone are dropped silently.
     */
    private ScanAnswerContract.View mView;
    private GetAnswerTask mGetAnswerTask;
    private GetAnswerCommentTask mGetAnswerCommentTask;
    private SubmitCommentTask mCommentTask;
    private PriseAnswerTask mPriseAnswerTask;
    private AnswerCollectTask mAnswerCollectTask;
    private DeleteAnswerTask mDeleteAnswerTask;
    private DeleteCommentTask mDeleteCommentTask;

    public ScanAnswerPresenter(ScanAnswerContract.View view) {
        this.mView = view;
        // Binds presenter and view both ways, so the view can call the actions below as soon as
        // construction finishes.
        this.mView.setPresenter(this);
        this.mGetAnswerTask = new GetAnswerTaskImp();
        this.mCommentTask = new AnswerSubmitCommentTask();
        this.mPriseAnswerTask = new PriseAnswerTaskImp();
        this.mAnswerCollectTask = new AnswerCollectTaskImp();
        this.mGetAnswerCommentTask = new GetAnswerCommentTaskImp();
        this.mDeleteAnswerTask = new DeleteAnswerTaskImp();
        this.mDeleteCommentTask = new DeleteCommentAnswerTask();
    }

    @Override
    public void onDestroy() {
        // The view is cleared so callbacks delivered after this point see null and do nothing.
        // Only the answer-fetch and answer-delete tasks are cancelled; callbacks from any other
        // task that finishes later are also skipped because of that null check.
        this.mView = null;
        this.mGetAnswerTask.cancel();
        this.mDeleteAnswerTask.cancel();
    }

    @Override
    @Deprecated
    public void getAnswer(String answerId, int pageFactor) {
        // One request returns the answer and a page of comments together. The answer is always
        // delivered on success, while the comment part carries its own error flag, so the view can
        // receive getAnswerSucceed followed by getCommentFailure for the same call.
        mGetAnswerTask.getAnswerAndComments(answerId, pageFactor, new OnResultListener<ScanAnswer, NetworkError>() {
            @Override
            public void onSuccess(ScanAnswer result) {
                if (mView != null) {
                    mView.getAnswerSucceed(result.getAnswer());
                    if (!result.isError()) {
                        mView.getCommentSucceed(result.getComments());
                    } else {
                        mView.getCommentFailure(result.getNetworkError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getAnswerFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getAnswer(String answerId) {
        // Fetches only the answer; comments are loaded through getComments.
        mGetAnswerTask.get(answerId, new OnResultListener<Answer, NetworkError>() {
            @Override
            public void onSuccess(Answer result) {
                if (mView != null) {
                    mView.getAnswerSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getAnswerFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getComments(String answerId, int pageFactor , int which) {
        // pageFactor and which are passed to the task unchanged and are not checked here; the
        // resulting list goes to the view as is.
        mGetAnswerCommentTask.getComment(answerId, pageFactor, which, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> result) {
                if (mView != null) {
                    mView.getCommentSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getCommentFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void comment(String answerId, String content) {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank stored id sends
        // the user to login and nothing is sent.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }

        // Only null or zero-length content is rejected; text made only of spaces, such as " ", has
        // length 1 and is submitted.
        if (TextUtils.isEmpty(content)) {
            mView.showToast("没还没有输入评论内容");
            return;
        }

        // The dialog is shown only after both checks pass, so the early returns never leave it
        // open; hiding it is left to the view's success and failure handlers.
        mView.showProgressDialog("评论中..");

        AnswerComment comment = new AnswerComment();
        Comment.Submit submit = new Comment.Submit();
        submit.setAid(answerId);
        submit.setContent(content);
        // The user id is read from the store again rather than reused from the check above.
        submit.setUserid(UserInfoStoreUtils.getUserId());
        mCommentTask.submit(submit, new OnResultListener<Comment, NetworkError>() {
            @Override
            public void onSuccess(Comment result) {
                if (mView != null) {
                    mView.commentSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // needLogin is tested before the message, so an expired session sends the user
                    // to login instead of showing an error text.
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.commentFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void priseAnswer(String answerId) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        // Unlike collect and delete, no progress dialog is shown for liking.
        mPriseAnswerTask.prise(answerId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.priseSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        // Here the error text is shown as a toast before the login screen opens,
                        // whereas a failed comment only navigates.
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.priseFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unPriseAnswer(String answerId) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }

        // Mirrors priseAnswer, reporting through the cancel-prise view methods.
        mPriseAnswerTask.unPrise(answerId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.cancelPriseSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.cancelPriseFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void collect(String answerId) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mView.showProgressDialog("收藏中...");

        mAnswerCollectTask.collect(answerId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    // A successful request can still report false, which is shown with a fixed
                    // failure text.
                    if (result) {
                        mView.collectSucceed();
                    } else {
                        mView.collectFailure("收藏失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        // After the login check, a status of 2013 is reported as success. For
                        // example, a 2013 error calls collectSucceed, any other status calls
                        // collectFailure with the error's message, and an error that needs login
                        // opens login whatever its status.
                        if (error.getStatus() == 2013) {
                            mView.collectSucceed();
                        } else {
                            mView.collectFailure(error.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void cancelCollect(String answerId) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mView.showProgressDialog("取消收藏中...");

        mAnswerCollectTask.cancelCollect(answerId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    if (result) {
                        mView.cancelCollectedSucceed();
                    } else {
                        mView.cancelCollectedFailure("取消收藏失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        // Same pattern as collect, except that status 2012 is the one reported as
                        // success.
                        if (error.getStatus() == 2012) {
                            mView.cancelCollectedSucceed();
                        } else {
                            mView.cancelCollectedFailure(error.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void deleteAnswer(String answerId) {
        // Reads the user id once and uses it for both the check and the request.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mView.showProgressDialog("删除中...");
        // The user id is passed before the answer id, the reverse of the collect and like tasks.
        mDeleteAnswerTask.delete(userId, answerId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    if (result) {
                        mView.deleteSucceed();
                    } else {
                        mView.deleteFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.deleteFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(Comment comment) {
        // No login check is made here; the dialog opens at once and whatever the store returns is
        // sent as the user id, with the comment's id as eid.
        mView.showProgressDialog("删除评论中...");
        Comment.Delete delete = new Comment.Delete();
        delete.setUserid(UserInfoStoreUtils.getUserId());
        delete.setEid(comment.getId());
        mDeleteCommentTask.delete(delete, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    if (result) {
                        // The same Comment object that was passed in is handed back, so the view
                        // can remove that exact item. Both failure paths reuse deleteFailure, the
                        // same callback that answer deletion uses.
                        mView.deleteCommentSucceed(comment);
                    } else {
                        mView.deleteFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.deleteFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
