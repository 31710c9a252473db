/*
 * Pairs the grade-picking screen with its presenter. The presenter loads groups of grades and
 * saves a chosen grade under a group, and each outcome returns through one success and one failure
 * callback on the view.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;

import java.util.List;

public interface ClassifyGradeContract {

    interface View extends BaseView<Presenter> {
        void getClassifySucceed(List<TypeGroup> grades);

        void getClassifyFailure(String msg);

        void updateSucceed(Grade grade);

        void updateFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void getClassify();

        void updateClassify(TypeGroup group, Grade grade);
    }
}
