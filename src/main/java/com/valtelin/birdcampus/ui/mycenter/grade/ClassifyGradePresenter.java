/*
 * Loads grade groups and saves a grade choice for the picker screen. The constructor hands itself
 * to the view and creates both network tasks, so calls can follow construction at once. onDestroy
 * drops the view, and the null checks then discard late callbacks. A chosen grade is stamped with
 * its group's icon, id and name and stored on the device. For a logged-in user the server update
 * comes first, and local storage follows only after the server accepts it.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.ClassifyGradeUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetGradeTask;
import com.valtelin.birdcampus.network.task.dic.GetGradeTaskImp;
import com.valtelin.birdcampus.network.task.user.ModifyGradeTask;
import com.valtelin.birdcampus.network.task.user.imp.ModifyGradeTaskImp;

import java.util.List;

public class ClassifyGradePresenter implements ClassifyGradeContract.Presenter {

    private ClassifyGradeContract.View mView;
    private GetGradeTask mTask;
    private ModifyGradeTask mGradeTask;

    public ClassifyGradePresenter(ClassifyGradeContract.View view) {
        this.mView = view;
        // Building the presenter is enough to wire both sides, so callers need not keep the new
        // object.
        this.mView.setPresenter(this);
        mTask = new GetGradeTaskImp();
        mGradeTask = new ModifyGradeTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getClassify() {
        mTask.get(new OnResultListener<List<TypeGroup>, NetworkError>() {
            @Override
            public void onSuccess(List<TypeGroup> groups) {
                // Groups go through ClassifyGradeUtils.repairGrade before the view receives them.
                ClassifyGradeUtils.repairGrade(groups);
                if (mView != null)
                    mView.getClassifySucceed(groups);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null)
                    mView.getClassifyFailure(error.getMessage());
            }
        });
    }

    @Override
    public void updateClassify(TypeGroup group, final Grade grade) {
        // GradeFragment dismisses this dialog in both updateSucceed and updateFailure.
        mView.showProgressDialog("修改年级中...");
        // The passed grade is changed in place, so the caller's object carries the new group data
        // whether or not the save succeeds.
        grade.setClassifyIcon(group.getIcon());
        grade.setClassifyId(group.getId());
        grade.setClassifyName(group.getName());
        //如果用户未登录
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            UserInfoStoreUtils.saveGrade(App.getContext(), grade);
            mView.updateSucceed(grade);
            return;
        }

        if (!TextUtils.isEmpty(UserInfoStoreUtils.getUserId()))
            mGradeTask.modify(grade, new OnResultListener<Boolean, NetworkError>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Local saving waits for the server's success, so a failed request leaves the
                    // stored grade as it was.
                    UserInfoStoreUtils.saveGrade(App.getContext(), grade);
                    if (mView != null)
                        mView.updateSucceed(grade);
                }

                @Override
                public void onFailure(NetworkError error) {
                    if (mView != null)
                        mView.updateFailure(error.getMessage());
                }
            });
    }
}
