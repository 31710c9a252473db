/*
 * Fetches the grade-subject list through a single GetGradeSubjectTask and forwards each result to
 * the current view. It uses separate callbacks for the first load and for refreshes. attach can
 * swap the view reference and onDestroy clears it. Every callback checks the reference first, so
 * results that arrive after destruction are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetGradeSubjectTask;
import com.valtelin.birdcampus.network.task.dic.GetGradeSubjectTaskImp;

import java.util.List;

@Deprecated
public class GradeSubjectPresenter implements GradeSubjectContract.Presenter {

    private GradeSubjectContract.View mView;

    private GetGradeSubjectTask mTask;

    public GradeSubjectPresenter(GradeSubjectContract.View view) {
        this.mView = view;
        // Registers itself with the view here, so creating the presenter is enough for the view to
        // obtain it.
        this.mView.setPresenter(this);

        mTask = new GetGradeSubjectTaskImp();
    }

    @Override
    public void attach(GradeSubjectContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDestroy() {
        mView = null;
        // The view is cleared before cancelling, so any callback that still fires afterwards finds
        // mView null and does nothing.
        mTask.cancel();
    }

    @Override
    public void getClassifySubject() {
        
        mTask.get(new OnResultListener<List<GradeSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<GradeSubject> classifySubjects) {
                if (mView != null) {
                    mView.getClassifySubjectSucceed(classifySubjects);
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

    @Override
    public void update() {
        // Cancels any earlier request on the shared task before starting the refresh.
        mTask.cancel();
        mTask.get(new OnResultListener<List<GradeSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<GradeSubject> classifySubjects) {
                if (mView != null) {
                    mView.updateSucceed(classifySubjects);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.updateFailure(error.getMessage());
                }
            }
        });
    }
}
