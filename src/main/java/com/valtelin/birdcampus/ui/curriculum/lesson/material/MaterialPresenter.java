/*
 * Loads a lesson's materials through a network task and passes the list or the error message to
 * the attached view. Unlike the constructor, attach only stores the view and does not call
 * setPresenter. onDestroy both clears the view and cancels the task.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.material;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonMaterialsTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetLessonMaterialsTaskImp;

import java.util.List;

public class MaterialPresenter implements MaterialContract.Presenter {

    private MaterialContract.View mView;
    private GetLessonMaterialsTask mTask;

    public MaterialPresenter(MaterialContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mTask = new GetLessonMaterialsTaskImp();
    }
    @Override
    public void attach(MaterialContract.View view) {
        mView = view;
    }
    @Override
    public void onDestroy() {
        mView = null;
        // Because the view is cleared first, any callback that still runs finds mView null and
        // does nothing.
        mTask.cancel();
    }
    @Override
    public void getMaterial(String lessonId) {
        mTask.get(lessonId, new OnResultListener<List<Material>, NetworkError>() {
            @Override
            public void onSuccess(List<Material> data) {
                // A null view means onDestroy ran, so the result is discarded.
                if (mView != null){
                    mView.getMaterialSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    mView.getMaterialFailure(error.getMessage());
                }
            }
        });
    }
}
