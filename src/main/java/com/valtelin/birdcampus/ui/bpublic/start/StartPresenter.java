/*
 * Picks the motto for the start screen. The user's own stored motto wins when it is marked
 * visible; otherwise the cached system motto is used, and that cache is refreshed from the
 * network. The local choice is shown at once, and a successful fetch may replace it later.
 * onDestroy drops the view so that late callbacks skip it.
 */
package com.valtelin.birdcampus.ui.bpublic.start;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.SpUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.MottoTask;
import com.valtelin.birdcampus.network.task.user.imp.MottoTaskImp;

/**
 *    desc   : 启动页面逻辑处理交互
 */

public class StartPresenter implements StartContract.Presenter {

    private StartContract.View mView;

    private MottoDbManger mMottoDbManger;
    private MottoTask mMottoTask;

    public StartPresenter(@NonNull StartContract.View view) {
        mView = view;
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as the constructor returns.
        mView.setPresenter(this);

        mMottoDbManger = new MottoDbManger(App.getContext());
        mMottoTask = new MottoTaskImp();
    }

    public static final String MOTTO = "时间在流逝";

    @Override
    public void getMotto(String userId) {

        String motto ;

        // The lookup uses the stored id from UserInfoStoreUtils; the userId argument is not read.
        Motto motto1 = mMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());

        if(motto1 !=null && motto1.isShow()){
            // A visible own motto with empty content falls back to the MOTTO constant.
            motto  = TextUtils.isEmpty(motto1.getContent())?MOTTO: motto1.getContent();
        }else{
            motto = SpUtils.getSystemMotto();
        }

        // A fetched system motto is cached for later starts and replaces the displayed text if the
        // view is still attached and no own motto is shown; on failure the local motto stays.
        mMottoTask.getSystemMotto(new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String s) {
                SpUtils.saveSystemMotto(s);
                if(mView!=null && (motto1 == null || !motto1.isShow())){
                    mView.showMotto(s);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
            }
        });

        mView.showMotto(motto);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
