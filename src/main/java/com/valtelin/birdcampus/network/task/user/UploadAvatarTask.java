/*
 * Declares an upload of an avatar file, given by path and suffix, that delivers a String. Unlike
 * its siblings, it does not extend BaseTask.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;

/**
 * Description: 上传用户头像
 */
public interface UploadAvatarTask {

    void upload(String suffix, String filePath, OnResultListener<String, NetworkError> listener);
}
