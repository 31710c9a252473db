/*
 * Pairs the grade-and-subject screen's view and presenter: getClassifySubject leads to
 * getClassifySubjectSucceed with the groups, or to getClassifySubjectFailure with an error
 * message.
 */
package com.valtelin.birdcampus.ui.classify.textbook;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.GradeSubject;

import java.util.List;

public interface ClassifySubjectContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取年级和学科
         */
        void getClassifySubject();
    }

    interface View extends BaseView<ClassifySubjectContract.Presenter> {

        void getClassifySubjectSucceed(List<GradeSubject> gradeSubjects);

        void getClassifySubjectFailure(String msg);
    }
}
