/*
 * Validates and submits a general question. It checks the title, then the tags, then the stored
 * user id, and only when all three pass does it build an AskQuestion with source 1 and send it
 * through QuestionTask. A result is delivered only while the view is attached.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.QuestionTask;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTaskImp;

import java.util.List;

public class AskQuestionPresenter implements AskQuestionContract.Presenter {

    private AskQuestionContract.View mView;
    private QuestionTask mQuestionTask;

    public AskQuestionPresenter(AskQuestionContract.View view) {
        mView = view;
        // Registering with the view here lets the fragment create the presenter without keeping
        // the reference itself.
        mView.setPresenter(this);

        mQuestionTask = new QuestionTaskImp();
    }

    @Override
    public void onDestroy() {
        // Clearing mView makes late callbacks do nothing; cancel stops the pending request.
        mView = null;
        mQuestionTask.cancel();
    }

    @Override
    public void ask(String lessionId,String content, List<String> tag, String detailedDescription, List<String> files) {
        // The first failing check wins; for example, a blank title with no tags shows only the
        // title message.
        if (TextUtils.isEmpty(content)) {
            mView.showToast("还没有输入问题");
        } else if (tag == null || tag.isEmpty()) {
            mView.showToast("还没有输入标签");
        }else if(TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            // A missing user id sends the user to log in; the fragment submits again when login
            // returns with LOGIN_ASK.
            mView.navigationToLogin(AskQuestionContract.Presenter.LOGIN_ASK);
        } else {
            AskQuestion askQuestion = new AskQuestion();
            askQuestion.setTitle(content);
            askQuestion.setContent(detailedDescription);
            askQuestion.setUserid(UserInfoStoreUtils.getUserId());
            // Source 1 marks a general question; the lesson presenter uses 2.
            askQuestion.setSource(1);
            askQuestion.setFiles(files);
            askQuestion.setTags(tag);
            mView.showProgressDialog("发布中...");
            mQuestionTask.ask(askQuestion, new OnResultListener<Question, NetworkError>() {
                @Override
                public void onSuccess(Question q) {
                    if (mView != null) {
                        mView.askSucceed(q);
                    }
                }

                @Override
                public void onFailure(NetworkError e) {
                    if (mView != null) {
                        // A server reply that needs login takes the same login path as a missing
                        // user id; other errors show their message.
                        if(e.needLogin()) {
                            mView.navigationToLogin(AskQuestionContract.Presenter.LOGIN_ASK);
                        } else {
                            mView.askFailure(e.getMessage());
                        }
                    }
                }
            });
        }
    }
}
