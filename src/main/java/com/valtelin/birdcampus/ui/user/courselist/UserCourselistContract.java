/*
 * Pairs the course-list view callbacks with the presenter operations that drive them: refresh and
 * loadMore answer through the matching Succeed or Failure method, and attach re-links a view after
 * onDestroy.
 */
package com.valtelin.birdcampus.ui.user.courselist;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;

import java.util.List;

@Deprecated
public interface UserCourselistContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Courselist> list);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Courselist> list);

        void loadMoreFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void refresh(String userId);

        void loadMore(int index, String userId);
    }
}
