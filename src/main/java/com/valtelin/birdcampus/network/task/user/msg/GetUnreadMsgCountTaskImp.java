/*
 * Retrieves the unread message count. get passes the user id straight to MessageApi's
 * getUnreadMessageCount, and the inherited task helper delivers the Integer result or the error to
 * the listener.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.MessageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetUnreadMsgCountTaskImp extends SingleTaskExecute<MessageApi, Integer> implements GetUnreadMsgCountTask {

    public GetUnreadMsgCountTaskImp() {
        super(MessageApi.class);
    }

    @Override
    public void get(String userId, OnResultListener<Integer, NetworkError> onResultListener) {
        task(getService().getUnreadMessageCount(userId), onResultListener);
    }
}
