/*
 * Defines the two-way contract of the timetable screen: the presenter fetches pages and hides
 * courses, then answers through the matching succeed or failure callback on the view, or sends the
 * view to login.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.timetable;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;

import java.util.List;

public interface TimetableContract {

    interface View extends BaseView<Presenter> {
        void navigationToLogin();

        void refreshSucceed(List<Timetable> list);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Timetable> list);

        void loadMoreFailure(String message);

        void hideSucceed(String courseId);

        void hideFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void refresh(int pageSize);

        /**
         * index is the page to request; refresh takes no index because it always fetches the first
         * page.
         */
        void loadMore(int index, int pageSize);

        void hide(String couseId);
    }
}
