/*
 * Serves the question-detail screen by turning the View's requests into calls on the question-scan
 * and follow network tasks and passing results back through the View's callbacks. The constructor
 * registers itself with the View through setPresenter. onDestroy drops the View and cancels all
 * three tasks, and each result callback checks for a null View first, so results that arrive late
 * are ignored. The combined load always reports the question first and the answers second, which
 * is the order the fragment's paging counter depends on.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.ScanQuestion;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.FollowQuestionTask;
import com.valtelin.birdcampus.network.task.question.PriseAnswerTask;
import com.valtelin.birdcampus.network.task.question.QuestionScanTask;
import com.valtelin.birdcampus.network.task.question.imp.FollowQuestionTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.PriseAnswerTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.QuestionScanTaskImp;

import java.util.List;

public class ScanQuestionPresenter implements ScanQuestionContract.Presenter {

    private QuestionScanTask mScanTask;
    private FollowQuestionTask mFollowQuestionTask;
    private ScanQuestionContract.View mView;

    private PriseAnswerTask mPriseAnswerTask;

    public ScanQuestionPresenter(ScanQuestionContract.View view) {
        this.mView = view;
        // Binding happens inside the constructor, so creating the presenter is enough to wire it
        // to a view.
        this.mView.setPresenter(this);

        mScanTask = new QuestionScanTaskImp();
        mFollowQuestionTask = new FollowQuestionTaskImp();
        mPriseAnswerTask = new PriseAnswerTaskImp();
    }

    @Override
    public void onDestroy() {
        // The View is cleared before cancelling, so results still in flight find it null and stop.
        mView = null;

        mScanTask.cancel();
        mFollowQuestionTask.cancel();
        mPriseAnswerTask.cancel();
    }

    @Deprecated
    @Override
    public void getQuestion(String questionId) {
        mScanTask.getQuestion(questionId, new OnResultListener<Question, NetworkError>() {
            @Override
            public void onSuccess(Question data) {
                if (mView != null) {
                    mView.getQuestionSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {
                    mView.getQuestionFailure(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void getQuestion(String questionId, int pageSize) {
        mScanTask.get(questionId, pageSize, new OnResultListener<ScanQuestion, NetworkError>() {
            @Override
            public void onSuccess(ScanQuestion data) {
                if (mView != null) {
                    // A response can carry the question together with an error for the answer
                    // part. The question is shown in either case, and only the answer outcome
                    // changes between refreshFailure and refreshSucceed.
                    mView.getQuestionSucceed(data.getQuestion());
                    if (data.isError()) {
                        mView.refreshFailure(data.getNetworkError().getMessage());
                    } else {
                        mView.refreshSucceed(data.getAnswers());
                    }
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                // A failed request gives neither a question nor answers, so only the question
                // failure is reported.
                if (mView != null) {
                    mView.getQuestionFailure(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void followQuestion(String questionId) {
        // The dialog is shown before the sign-in check. The fragment's navigationToLogin hides it
        // again when the check fails.
        mView.showProgressDialog("操作中...");
        //没有登入
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())){
            mView.navigationToLogin();
            return;
        }
        mFollowQuestionTask.follow(questionId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView != null) {
                    // The server can succeed yet return false; that case is reported as a failure
                    // with a fixed message.
                    if (data) {
                        mView.followSucceed();
                    } else {
                        mView.followFailure("关注失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {

                    // HTTP status 403 leads to sign-in. Error code 3002 is handled the same way as
                    // a successful follow, and any other failure passes its message on.
                    if(failure.getStatus() == 403){
                        mView.navigationToLogin();
                    } else if (failure.getCode() == 3002) {
                        mView.followSucceed();
                    } else
                        mView.followFailure(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void unFollowQuestion(String questionId) {
        // No sign-in check is made here. Every failure, whatever its status, goes to
        // unFollowFailure.
        mView.showProgressDialog("取消关注");
        mFollowQuestionTask.unFollow(questionId, UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView != null) {
                    if (data) {
                        mView.unFollowSucceed();
                    } else {
                        mView.unFollowFailure("取消失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {
                    mView.unFollowFailure(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreAnswer(String questionId, int pageIndex, int pageSize) {

        // The page index comes from the fragment's counter, and any success, even an empty list,
        // is passed through for the view to decide whether paging ends.
        mScanTask.loadMore(questionId, pageIndex, pageSize, new OnResultListener<List<Answer>, NetworkError>() {
            @Override
            public void onSuccess(List<Answer> answers) {
                if (mView != null) {
                    mView.loadAnswersSucceed(answers);
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {
                    mView.loadAnswersFailure(failure.getMessage());
                }
            }
        });
    }
}
