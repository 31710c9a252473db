/*
 * Connects the classify view to the network task. The constructor registers itself on the view and
 * creates the task. Both loads pass results on only while mView is set, which onDestroy clears and
 * attach restores. update cancels whatever request the task has running before it starts a new
 * one; getClassifySubject does not cancel first.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import com.valtelin.birdcampus.model.entity.ClassifySubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetClassifySubjectTask;
import com.valtelin.birdcampus.network.task.dic.GetClassifySubjectTaskImp;

import java.util.List;

public class ClassifySubjectPresenter implements ClassifySubjectContract.Presenter {

    private ClassifySubjectContract.View mView;
    private GetClassifySubjectTask       mTask;

    public ClassifySubjectPresenter(ClassifySubjectContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter( this );
        mTask = new GetClassifySubjectTaskImp();
    }

    @Override
    public void attach(ClassifySubjectContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Cancelling stops any pending request, and the cleared view also stops a result that
        // still arrives.
        mTask.cancel();
    }

    @Override
    public void getClassifySubject() {
        mTask.get( new OnResultListener<List<ClassifySubject>, NetworkError>() {
            @Override
            public void onSuccess(List<ClassifySubject> result) {
                if (mView != null) {
                    mView.getClassifySubjectSucceed( result );
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Only the error's message text reaches the view.
                    mView.getClassifySubjectFailure( error.getMessage() );
                }
            }
        } );
    }

    @Override
    public void update() {
        // Cancelling first keeps repeated visibility refreshes from stacking requests on the same
        // task.
        mTask.cancel();
        mTask.get( new OnResultListener<List<ClassifySubject>, NetworkError>() {
            @Override
            public void onSuccess(List<ClassifySubject> result) {
                if (mView != null) {
                    mView.updateSucceed( result );
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.updateFailure( error.getMessage() );
                }
            }
        } );
    }

}
