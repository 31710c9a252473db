/*
 * Checks for a newer app build at most once per six-hour window and passes it to the main view.
 * checkUpgrade compares the stored time of the last successful check with the clock, and only runs
 * the UpgradeTask once the window has passed. onDestroy clears the view and cancels the task, and
 * the callback does nothing once the view is gone.
 */
package com.valtelin.birdcampus.ui.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tool.UpgradeTask;
import com.valtelin.birdcampus.network.task.tool.UpgradeTaskImp;
import com.valtelin.birdcampus.network.task.user.msg.GetUnreadMsgCountTask;
import com.valtelin.birdcampus.utils.AndroidUtils;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View mView;

    private GetUnreadMsgCountTask mUnreadMsgCountTask;

    private UpgradeTask mTask;

    /**
     * Six hours in milliseconds: 21,600,000.
     */
    public static final long TIME = 1000 * 60 * 60 * 6;

    public MainPresenter(MainContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        mTask = new UpgradeTaskImp();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        mTask.cancel();
    }


    @Override
    public void checkUpgrade() {
        final SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences("update", Context.MODE_PRIVATE);
        // A missing time defaults to 0, so the first call always checks.
        if(sharedPreferences.getLong("time", 0) + TIME < System.currentTimeMillis()){
            mTask.check(new OnResultListener<Upgrade, NetworkError>() {
                @Override
                public void onSuccess(Upgrade upgrade) {
                    if(mView != null){
                        // The time is saved only on success with a view attached, so after a
                        // failure the next call checks again.
                        sharedPreferences.edit().putLong("time", System.currentTimeMillis()).commit();
                        if(upgrade.getCode() > AndroidUtils.getVersionCode()){
                            mView.upgrade(upgrade);
                        }
                    }
                }

                @Override
                public void onFailure(NetworkError error) {

                }
            });
        }
    }
}
