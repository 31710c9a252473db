/*
 * Loads a course's materials through a network task and hands the outcome to the view. The
 * constructor registers this presenter with the view. onDestroy nulls the view and cancels the
 * task, and each callback checks the view first, so late results are ignored.
 */
package com.valtelin.birdcampus.ui.curriculum.course.material;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseMaterialsTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourseMaterialsTaskImp;

import java.util.List;

public class MaterialPresenter implements MaterialContract.Presenter {

    private MaterialContract.View mView;
    private GetCourseMaterialsTask mTask;

    public MaterialPresenter(MaterialContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetCourseMaterialsTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getMaterial(String courseId) {
        // Failures pass on only the error's message string. Both callbacks read mView at delivery
        // time.
        mTask.get(courseId, new OnResultListener<List<Material>, NetworkError>() {
            @Override
            public void onSuccess(List<Material> data) {
                if (mView != null) {
                    mView.getMaterialSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getMaterialFailure(error.getMessage());
                }
            }
        });
    }


}
