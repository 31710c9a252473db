/*
 * Links the ask screen to its presenters: the view hands the form to ask, and the presenter
 * answers through askSucceed, askFailure or navigationToLogin.
 */
package com.valtelin.birdcampus.ui.question.ask;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface AskQuestionContract {

    interface Presenter extends BasePresenter {

        /**
         * Request code for the login round trip; when login returns with it, the fragment submits
         * again.
         */
        int LOGIN_ASK = 2345;

        void ask(String lessionId, String content, List<String> tag, String detailedDescription, List<String> files);
    }

    interface View extends BaseView<Presenter> {

        void navigationToBack();

        void navigationToAddTag();

        void navigationToEditTitle();

        void askSucceed(Question q);

        void askFailure(String errorMessage);

        void navigationToLogin(int requestCode);
    }
}
