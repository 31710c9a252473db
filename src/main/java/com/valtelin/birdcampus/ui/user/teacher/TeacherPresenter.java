/*
 * Loads one teacher by id through a teacher task and reports the result, or the error's message,
 * to the view. onDestroy drops the view so later callbacks are ignored, and it cancels the task.
 */
package com.valtelin.birdcampus.ui.user.teacher;

import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.teacher.GetTeacherTask;
import com.valtelin.birdcampus.network.task.user.teacher.GetTeacherTaskImp;

public class TeacherPresenter implements TeacherContract.Presenter {

    private TeacherContract.View mView;
    private GetTeacherTask mGetTeacherTask;

    public TeacherPresenter(TeacherContract.View v) {
        mView = v;
        mGetTeacherTask = new GetTeacherTaskImp();
        // Fills the view's presenter field. The task already exists by then, so any getTeacher
        // call from that point has a task to use.
        mView.setPresenter(this);
    }


    @Override
    public void getTeacher(String teacherId) {
        mGetTeacherTask.get(teacherId, new OnResultListener<Teacher, NetworkError>() {
            @Override
            public void onSuccess(Teacher teacher) {
                // This null check skips results that arrive after onDestroy has cleared the view.
                if(mView != null){
                    mView.getTeacherSucceed(teacher);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    mView.getTeacherFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetTeacherTask.cancel();
    }
}
