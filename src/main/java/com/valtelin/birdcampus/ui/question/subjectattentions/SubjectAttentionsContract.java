/*
 * Sets the calls between the followed-subjects screen and its presenter. The presenter takes
 * refresh, page and unfollow requests. It answers each one through a matching success or failure
 * callback on the view, or through a login redirect.
 */
package com.valtelin.birdcampus.ui.question.subjectattentions;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Subject;

import java.util.List;

public interface SubjectAttentionsContract {
    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Subject> list);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Subject> list);

        void loadMoreFailure(String message);

        void deleteSucceed(String subjectId);

        void deleteFailure(String message);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {
        void refresh(int size);

        void loadMore(int index, int size);

        void delete(String subjectId);
    }
}
