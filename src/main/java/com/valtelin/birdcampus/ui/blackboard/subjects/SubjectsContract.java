/*
 * Pairs a subject-list view with its presenter. The view asks the presenter to refresh a block or
 * page it further, and the presenter reports each outcome through that operation's own success or
 * failure callback.
 */
package com.valtelin.birdcampus.ui.blackboard.subjects;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;

import java.util.List;

public interface SubjectsContract {
    interface View extends BaseView<Presenter> {

        void loadMoreSucceed(List<BSubject> subjects);

        void refreshSucceed(List<BSubject> subjects);

        void loadMoreFailure(String  msg);

        void refreshFailure(String  msg);
    }

    interface Presenter extends BasePresenter {

        void refresh(int blockId);

        void loadMore(int blockId, int from);

    }
}
