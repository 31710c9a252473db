/*
 * Sends the user's grade to the server: the stored user id and the chosen Grade's id go into a
 * dto, which the inherited task helper sends through the user API, reporting a Boolean result.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.dto.ModifyGradeDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.user.ModifyGradeTask;

public class ModifyGradeTaskImp extends SingleTaskExecute<UserApi, Boolean> implements ModifyGradeTask {

    public ModifyGradeTaskImp() {
        super(UserApi.class);
    }

    @Override
    public void modify(Grade grade, OnResultListener<Boolean, NetworkError> listener) {
        ModifyGradeDto dto = new ModifyGradeDto();
        // The id is read from the store at call time, so the change applies to whichever user is
        // stored then.
        dto.setGuid(UserInfoStoreUtils.getUserId());
        dto.setGrade(grade.getId());
        task(getService().modifyGrade(dto),listener);
    }
}
