/*
 * Feeds a CourseChoicContract.View with the courses of one module, identified by the guid given at
 * construction, using the same GetModuleCourseTaskImp that ModuleHelper uses. The constructor
 * registers this presenter with the view. refresh requests index 0 and loadMore requests the
 * caller's index, both with that guid. onDestroy clears the view and cancels the task, after which
 * any callback that still arrives is ignored.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTask;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTaskImp;

import java.util.List;

public class ModuleCoursePresenter implements CourseChoicContract.Presenter {
    private CourseChoicContract.View mView;
    private GetModuleCourseTask mGetModuleCourseTask;
    private String mGuid;

    public ModuleCoursePresenter(CourseChoicContract.View view, String guid) {
        this.mView = view;
        mView.setPresenter(this);
        // The guid is fixed for the presenter's whole life, and every request uses it.
        this.mGuid = guid;

        mGetModuleCourseTask = new GetModuleCourseTaskImp();
    }

    @Override
    public void refresh(int pageSize) {
        mGetModuleCourseTask.get(mGuid, 0, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> courseItems) {
                if (mView != null) {
                    mView.refreshSucceed(courseItems);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        mGetModuleCourseTask.get(mGuid, index, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> courseItems) {
                if (mView != null) {
                    mView.loaMoreSucceed(courseItems);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loaMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the view before cancelling ensures that late results are dropped rather than
        // delivered.
        mView = null;
        mGetModuleCourseTask.cancel();
    }
}
