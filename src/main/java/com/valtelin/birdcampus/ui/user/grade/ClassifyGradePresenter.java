/*
 * Loads grade categories and saves the user's chosen grade for the grade screen's view.
 * getClassify asks GetGradeTaskImp for the category list, passes it through
 * ClassifyGradeUtils.repairGrade and hands it to the view. updateClassify stamps the chosen
 * group's icon, id and name onto the grade. For a user without an id it then stores the grade
 * locally. For a signed-in user it sends the grade to the server first and, on success, stores it
 * and posts a GradeModifyEvent. Once onDestroy has nulled mView, the guarded callbacks skip
 * calling the view.
 */
package com.valtelin.birdcampus.ui.user.grade;

import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.ClassifyGradeUtils;
import com.valtelin.birdcampus.model.busevent.GradeModifyEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 年级页面
 */

public class ClassifyGradePresenter implements ClassifyGradeContract.Presenter {
    private ClassifyGradeContract.View mView;
    private GetGradeTask mTask;

    private ModifyGradeTask mGradeTask;

    public ClassifyGradePresenter(ClassifyGradeContract.View view) {
        mView = view;
        // Registers itself with the view, so constructing the presenter is all the view needs to
        // do to obtain it.
        mView.setPresenter(this);

        mTask = new GetGradeTaskImp();
        mGradeTask = new ModifyGradeTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        // After mView is nulled, the null checks in both tasks' listeners skip any late result,
        // and cancel stops the category request.
        mTask.cancel();
    }

    @Override
    public void getClassify() {
        mTask.get(new OnResultListener<List<TypeGroup>, NetworkError>() {
            @Override
            public void onSuccess(List<TypeGroup> result) {
                // repairGrade runs before the view check, so it runs even when the view is already
                // gone.
                ClassifyGradeUtils.repairGrade(result); // 修复年级

                if (mView != null)
                    mView.getClassifySucceed(result);
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (mView != null)
                    mView.getClassifyFailure(failure.getMessage());
            }
        });
    }

    /**
     * 修改分类信息
     * @param group 分类信息
     * @param grade 年级
     */
    @Override
    public void updateClassify(TypeGroup group, final Grade grade) {
        mView.showProgressDialog("修改年级中...");

        // 保存筛选信息
        grade.setClassifyIcon(group.getIcon());
        // Example: choosing a group with id 3 copies that id, along with the group's icon and
        // name, into the grade, so the saved grade carries its category.
        grade.setClassifyId(group.getId());
        grade.setClassifyName(group.getName());

        String useId = UserInfoStoreUtils.getUserId();

        // A null or empty user id counts as signed out. That branch saves on the device only and
        // reports success at once, without contacting the server or posting GradeModifyEvent.
        if (TextUtils.isEmpty(useId)) {
            // 未登录
            UserInfoStoreUtils.saveGrade(App.getContext(),grade);
            mView.updateSucceed();
        } else {
            // 登录用户处理

            if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) return;

            // 通知服务器更改分类信息
            mGradeTask.modify(grade, new OnResultListener<Boolean, NetworkError>() {
                @Override
                public void onSuccess(Boolean result) {
                    // Local storage is written only after the server confirms, so a failed request
                    // leaves the stored grade as it was.
                    UserInfoStoreUtils.saveGrade(App.getContext(),grade);
                    // 设置成功后通知全局更新用户筛选信息
                    GradeModifyEvent event = new GradeModifyEvent(grade);
                    EventBus.getDefault().post(event);

                    if (mView != null)
                        mView.updateSucceed();
                }

                @Override
                public void onFailure(NetworkError failure) {
                    if (mView != null)
                        mView.updateFailure(failure.getMessage());
                }
            });
        }
    }
}
