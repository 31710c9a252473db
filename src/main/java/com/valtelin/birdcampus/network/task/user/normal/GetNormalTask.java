/*
 * Contract for loading the home page data of the user with the given guid, delivered as a UserInfo
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 查看个人蛋友首页
 */
public interface GetNormalTask extends BaseTask {

    void get(String guid, OnResultListener<UserInfo, NetworkError> onResultListener);

}
