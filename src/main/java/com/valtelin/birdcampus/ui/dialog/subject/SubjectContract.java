/*
 * Defines the two-way contract for loading a grade's subjects: the presenter's getSubjects starts
 * the request, and the view gets back either the subject list or a failure message.
 */
package com.valtelin.birdcampus.ui.dialog.subject;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Subject;

import java.util.List;

public interface SubjectContract {

    interface View extends BaseView<Presenter> {
        //成功
        void getSubjectsSucceed(List<Subject> data);

        //失败
        void getSubjectsFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        //获取科目
        void getSubjects(Grade grade);
    }
}
