/*
 * Marks all of a user's messages read by passing the user id directly to MessageApi's markAllRead,
 * with no request object built. The inherited task helper forwards the Boolean result or error to
 * the listener.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.MessageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class MarkAllReadTaskImp extends SingleTaskExecute<MessageApi, Boolean> implements MarkAllReadTask {

    public MarkAllReadTaskImp() {
        super(MessageApi.class);
    }

    @Override
    public void mark(String userId, OnResultListener<Boolean, NetworkError> onResultListener) {
        task(getService().markAllRead(userId), onResultListener);
    }
}
