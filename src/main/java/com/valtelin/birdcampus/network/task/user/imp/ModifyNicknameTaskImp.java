/*
 * Sends a nickname change for the signed-in user. modify builds a request object from the stored
 * user id and the new nickname. It then hands the UserApi call and the caller's listener to the
 * inherited task helper, which reports a Boolean outcome.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.dto.ModifyNicknameDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.user.ModifyNicknameTask;

/**
 * 修改自己信息时的昵称
 */
public class ModifyNicknameTaskImp extends SingleTaskExecute<UserApi, Boolean> implements ModifyNicknameTask {

    /**
     * Passes UserApi.class, matching the first type argument, up to the shared executor base.
     */
    public ModifyNicknameTaskImp() {
        super(UserApi.class);
    }

    @Override
    public void modify(String nickname, OnResultListener<Boolean, NetworkError> listener) {
        ModifyNicknameDto dto = new ModifyNicknameDto();
        // The user id is read from local storage rather than taken from the caller, so the
        // nickname is always applied to whoever is stored as the current user.
        dto.setGuid(UserInfoStoreUtils.getUserId());
        dto.setNickName(nickname);
        task(getService().modifyNickname(dto), listener);
    }
}
