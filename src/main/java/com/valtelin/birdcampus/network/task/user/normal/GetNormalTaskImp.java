/*
 * Loads one user's data by guid through NormalUserApi's getUser, with no paging. The guid is
 * forwarded without any check, and the inherited task helper passes the resulting UserInfo or
 * NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetNormalTaskImp extends SingleTaskExecute<NormalUserApi, UserInfo> implements GetNormalTask {

    public GetNormalTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<UserInfo, NetworkError> onResultListener) {
        task(getService().getUser(guid), onResultListener);
    }
}
