/*
 * Validates and submits a question tied to a lesson. The checks run in the same order as in the
 * general presenter: title, tags, then user id. The AskQuestion goes out with source 2 through
 * LessonAskQuestionTask, together with the lesson id. On success a LessonAskQuestionEvent carrying
 * the question's guid is posted on the default EventBus before the view is told.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.busevent.LessonAskQuestionEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.lesson.LessonAskQuestionTask;
import com.valtelin.birdcampus.network.task.curriculum.lesson.LessonAskQuestionTaskImp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LessonAskQuestionPresenter implements AskQuestionContract.Presenter {

    private AskQuestionContract.View mView;
    private LessonAskQuestionTask mTask;

    public LessonAskQuestionPresenter(AskQuestionContract.View mView) {
        this.mView = mView;
        // The presenter registers itself with the view, as in the general presenter.
        this.mView.setPresenter(this);

        mTask = new LessonAskQuestionTaskImp();
    }

    @Override
    public void onDestroy() {
        // Clearing mView makes late callbacks do nothing; cancel stops the pending request.
        mView = null;
        mTask.cancel();
    }

    @Override
    public void ask(String lessionId, String content, List<String> tag, String detailedDescription, List<String> files) {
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
            // Source 2 marks a question asked from a lesson.
            askQuestion.setSource(2);
            askQuestion.setFiles(files);
            askQuestion.setTags(tag);
            mView.showProgressDialog("发布中...");
            // lessionId is the fragment's mLessonId, which is non-empty whenever this presenter
            // was chosen.
            mTask.ask(lessionId,askQuestion, new OnResultListener<Question, NetworkError>() {
                @Override
                public void onSuccess(Question q) {
                    // The event is posted before the mView check, so subscribers hear of the new
                    // question even if the screen was already destroyed.
                    LessonAskQuestionEvent e = new LessonAskQuestionEvent(q.getGuid());
                    EventBus.getDefault().post(e);

                    if (mView != null) {
                        mView.askSucceed(q);
                    }

                }

                @Override
                public void onFailure(NetworkError e) {
                    // Unlike the general presenter, any failure, including one that needs login,
                    // only shows the error message.
                    if (mView != null) {
                        mView.askFailure(e.getMessage());
                    }
                }
            });
        }
    }
}
