/*
 * Sets the contract between the textbook browsing screen and its presenter. The presenter loads
 * type groups, then the courses of a chosen group, and reports each result or failure message back
 * to the view.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook1;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;

import java.util.List;

@Deprecated
public interface BrowseTextBookContract {

    interface Presenter extends BasePresenter {
        void loadTypeGroup();

        void loadCourse(TypeGroup mSelectTypeGroup);
    }


    interface View extends BaseView<Presenter> {

        /**
         * selectTypeGroup may be null, in which case the fragment picks the first group.
         */
        void loadTypeGroupSucceed(List<TypeGroup> typeGroups, TypeGroup selectTypeGroup);

        void loadTypeGroupFailure(String msg);

        void loadCourseSucceed(List<Course> courses, List<Publisher> publishers);

        void loadCourseFailure(String msg);
    }
}
