/*
 * Defines the two-sided contract for the hidden-timetable screen. The presenter takes refresh,
 * paging and restore requests and answers each with a matching succeed or failure callback on the
 * view, or with navigationToLogin when no user is signed in.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.hidetimetable;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;

import java.util.List;

public interface HideTimetableContract {
    interface View extends BaseView<Presenter> {
        void refreshSucceed(List<Timetable> timetables);
        void refreshFailure(String message);
        void loadMoreSucceed(List<Timetable> timetables);
        void loadMoreFailure(String message);
        void recoverSucceed(String timetableId);
        void recoverFailure(String message);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {
        void attach(View view);
        void loadMore(int index, int count);
        void refresh(int count);
        void recover(String timetableId);

    }
}
