/*
 * Loads and changes the user's profile on behalf of the view. The stored profile and the motto are
 * read synchronously. Avatar upload and address change run as network tasks whose callbacks save
 * the new value locally and then report to the view. The constructor registers itself with the
 * view, and onDestroy drops the view so that callbacks arriving afterwards only update storage.
 */
package com.valtelin.birdcampus.ui.user.info;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.SpUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.ModifyAddressTask;
import com.valtelin.birdcampus.network.task.user.ModifyGradeTask;
import com.valtelin.birdcampus.network.task.user.UploadAvatarTask;
import com.valtelin.birdcampus.network.task.user.imp.ModifyAddressTaskImp;
import com.valtelin.birdcampus.network.task.user.imp.ModifyGradeTaskImp;
import com.valtelin.birdcampus.network.task.user.imp.UploadAvatarTaskImp;

public class UserInfoPresenter implements UserInfoContract.Presenter {


    /**
     * Set to null by onDestroy; the network callbacks test it before reporting.
     */
    private UserInfoContract.View mView;
    private UploadAvatarTask mAvatarTask;
    private ModifyAddressTask mAddressTask;
    private ModifyGradeTask mGradeTask;
    private MottoDbManger mMottoDbManger;

    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
        // Hands this presenter to the view, which keeps it as its only reference to the presenter.
        mView.setPresenter(this);
        mAvatarTask = new UploadAvatarTaskImp();
        mAddressTask = new ModifyAddressTaskImp();
        mGradeTask = new ModifyGradeTaskImp();
        mMottoDbManger = new MottoDbManger(App.getContext());
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void init(Context context) {
        UserInfo userInfo = UserInfoStoreUtils.getUserInfo(context);
        String userId = UserInfoStoreUtils.getUserId();
        // The profile is shown only when a user id is stored; with an empty or null id the view
        // keeps its default contents.
        if (!TextUtils.isEmpty(userId)) {
            mView.showUserInfo(userInfo);
        }
    }

    @Override
    public void getMotto() {
        Motto motto = mMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
        // A motto saved for this user is used only when it exists and is marked shown; otherwise
        // the system motto from preferences is passed, and the view replaces an empty one with its
        // default text.
        if (motto != null && motto.isShow()) {
            mView.showMotto(motto.getContent());
        } else {
            String system = SpUtils.getSystemMotto();
            mView.showMotto(system);
        }
    }

    @Override
    public void uploadAvatar(String filePath) {
        mView.showProgressDialog("头像上传中...");
        mAvatarTask.upload(UserInfoStoreUtils.getUserId(), filePath, new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String result) {
                // The returned string is saved as the avatar before the view check, so the stored
                // profile is updated even after the view is gone; the same string is what the view
                // then displays.
                UserInfoStoreUtils.updateAvtar(App.getContext(), result);
                if (mView != null) {
                    mView.uploadAvtarSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {
                    mView.uploadAvtarFailure(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void updateProvince(Province province) {
        mView.showProgressDialog("地址修改中");
        mAddressTask.modify(province, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                // The province is saved locally only after the server reports success, and the
                // view is given its name to display.
                UserInfoStoreUtils.saveAddress(App.getContext(), province);
                if (mView != null) {
                    mView.updateAddressSuceed(province.getName());
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null) {
                    mView.updateAddressFailure(failure.getMessage());
                }
            }
        });
    }

}
