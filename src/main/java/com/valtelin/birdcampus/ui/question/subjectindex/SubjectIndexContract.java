/*
 * Pairs the subject list screen's view and presenter: the presenter takes paging and follow
 * requests, and answers each one through a matching success or failure callback on the view.
 */
package com.valtelin.birdcampus.ui.question.subjectindex;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Subject;

import java.util.List;

public class SubjectIndexContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Subject> subjects);

        void refreshFailure(String errorMessage);

        void loadMoreSucceed(List<Subject> subjects);

        void loadMoreFailure(String errorMessage);

        /**
         * unFollow tells which action finished: true for an unfollow, false for a follow.
         */
        void followSucceed(String subjectId, boolean unFollow);

        void followFailure(String subjectId, boolean unFollow, String errorMessage);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {

        void attach(SubjectIndexContract.View view);

        void refresh(int index, int pageSize);

        void loadMore(int index, int pageSize);

        void follow(String id);

        void unFollow(String id);
    }
}
