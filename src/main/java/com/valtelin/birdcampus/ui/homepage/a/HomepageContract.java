/*
 * Defines how the home screen and its presenter talk: the presenter loads the motto, the class, a
 * first page of day choices with featured courses, and further pages, and answers through the
 * view's matching success and failure methods.
 */
package com.valtelin.birdcampus.ui.homepage.a;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;

import java.util.List;

@Deprecated
public interface HomepageContract {

    interface View extends BaseView<Presenter> {

        void showMotto(String word);

        void showClassify(Grade grade);

        void refreshSucceed(List<DayChoice> dayChoices, List<CourseItem> courseItem);

        void refreshFailure(String errorTip);

        void loadMoreSucceed(List<DayChoice> dayChoices);

        void loadMoreFailure(String errorTip);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void getMotto();

        void getClassify();

        /**
         * dayChoiceSize and couseSize are the item counts requested for the day choices and the
         * featured courses.
         */
        void refresh(int dayChoiceSize, int couseSize);

        /**
         * index is passed unchanged to the day-choice paging request, together with the page size.
         */
        void loaMore(int index, int size);

    }
}
