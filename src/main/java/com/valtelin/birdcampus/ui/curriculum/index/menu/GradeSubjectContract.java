/*
 * Declares both sides of the grade-subject screen. The presenter loads or refreshes the list, and
 * the view receives each result through separate success and failure callbacks for the first load
 * and for updates.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.GradeSubject;

import java.util.List;

@Deprecated
public interface GradeSubjectContract {

    interface Presenter extends BasePresenter {

        void attach(View view);

        void getClassifySubject();

        void update();

    }

    interface View extends BaseView<Presenter> {

        void getClassifySubjectSucceed(List<GradeSubject> classifySubjects);

        void getClassifySubjectFailure(String msg);

        void updateSucceed(List<GradeSubject> classifySubjects);

        void updateFailure(String msg);

    }

}
