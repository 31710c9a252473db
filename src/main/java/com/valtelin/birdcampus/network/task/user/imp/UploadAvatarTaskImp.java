package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTaskImp;
import com.valtelin.birdcampus.network.task.user.UploadAvatarTask;

import okhttp3.MultipartBody;

/**
 * Uploads the user's avatar picture as the "image" part; on success the listener gets the new
 * avatar.
 */
public class UploadAvatarTaskImp
        extends SingleTaskExecute<UserApi, String>
        implements UploadAvatarTask {

    public UploadAvatarTaskImp() {
        super(UserApi.class);
    }

    /**
     * The first argument is the user's id, as the callers pass it.
     */
    @Override
    public void upload(String userId, String filePath, OnResultListener<String, NetworkError> listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userid", userId);
        QuestionTaskImp.addFile(builder, "image", filePath);
        task(getService().modifyAvatar(builder.build().parts()), listener);
    }
}
