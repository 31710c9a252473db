/*
 * Pairs the teacher screen with a presenter that loads one teacher by guid and reports either the
 * Teacher or an error message back to the view.
 */
package com.valtelin.birdcampus.ui.user.teacher;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Teacher;

public interface TeacherContract {

    interface View extends BaseView<Presenter> {
        void getTeacherSucceed(Teacher teacher);

        void getTeacherFailure(String errorMsg);
    }




    interface Presenter extends BasePresenter {
        void getTeacher(String guid);
    }
}
