/*
 * Fetches grade/subject groups with a GetGradeSubjectTaskImp and hands the view either the groups
 * or the error message. Constructing it also registers it with the view through setPresenter, so
 * callers need not keep the reference.
 */
package com.valtelin.birdcampus.ui.classify.textbook;

import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetGradeSubjectTask;
import com.valtelin.birdcampus.network.task.dic.GetGradeSubjectTaskImp;

import java.util.List;

public class ClassifySubjectPresenter implements ClassifySubjectContract.Presenter {
    private ClassifySubjectContract.View mView;

    private GetGradeSubjectTask mTask;

    public ClassifySubjectPresenter(ClassifySubjectContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetGradeSubjectTaskImp();
    }

    @Override
    public void onDestroy() {
        // The view is nulled first so that results arriving after destruction are dropped by the
        // null checks in getClassifySubject.
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getClassifySubject() {
        // Each call passes a fresh listener to the same task object.
        mTask.get(new OnResultListener<List<GradeSubject>, NetworkError>() {

            @Override
            public void onSuccess(List<GradeSubject> data) {
                if (mView != null) {
                    mView.getClassifySubjectSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getClassifySubjectFailure(error.getMessage());
                }
            }

        });
    }
}
