/*
 * Declares three calls: read the user's own motto, read a system-supplied motto, and update the
 * motto for a given UserInfo. The reads deliver the text and the update delivers a Boolean.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 座右铭Task
 */
public interface MottoTask extends BaseTask {

    void getOwnMotto(OnResultListener<String, NetworkError> listener);

    void getSystemMotto(OnResultListener<String, NetworkError> listener);

    void updateMotto(UserInfo info, String motto, OnResultListener<Boolean, NetworkError> listener);
}
