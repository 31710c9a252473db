/*
 * Declares the paired view and presenter roles for a user's paged timetable list: the presenter
 * fetches by user id and page index, and reports each refresh or load-more outcome back through
 * the view's four callbacks.
 */
package com.valtelin.birdcampus.ui.user.timetable;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;

import java.util.List;

public interface UserTimeTableContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Timetable> datas);

        void refreshFailure(String failure);

        void loadMoreSucceed(List<Timetable> datas);

        void loadMoreFailure(String failure);

    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void refresh(String userId);

        void loadMore(int index,String userId);

    }

}
