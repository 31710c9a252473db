/*
 * Loads one user's profile through a task object and passes the UserInfo or an error message to
 * the view, showing a progress dialog while the request runs. The constructor registers the
 * presenter with the view through setPresenter.
 */
package com.valtelin.birdcampus.ui.user.normal;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetNormalTask;
import com.valtelin.birdcampus.network.task.user.normal.GetNormalTaskImp;

public class NormalUserPresenter implements NormalUserContract.Presenter {

    private NormalUserContract.View mView;
    private GetNormalTask mGetNormalTask;

    public NormalUserPresenter(NormalUserContract.View view){
        mView = view;
        mView.setPresenter(this);

        mGetNormalTask = new GetNormalTaskImp();
    }

    @Override
    public void getUser(String userId) {
        // Called without a null check, so getUser has to run while a view is attached, as it does
        // from the activity's onCreate.
        mView.showProgressDialog("加载中...");
        mGetNormalTask.get(userId, new OnResultListener<UserInfo, NetworkError>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (mView!=null){
                    mView.getUserSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView!=null){
                    mView.getUserFailure(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The result callbacks check mView, so any result that arrives after this is dropped.
        mView = null;
    }
}
