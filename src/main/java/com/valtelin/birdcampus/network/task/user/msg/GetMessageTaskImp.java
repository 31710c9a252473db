/*
 * Fetches messages through MessageApi. get forwards userId, num and size unchanged, in that order,
 * to getMessage, then hands the call and listener to the inherited task helper, which delivers
 * List<Message> as its declared result type.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.MessageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetMessageTaskImp extends SingleTaskExecute<MessageApi, List<Message>> implements GetMessageTask {

    public GetMessageTaskImp() {
        super(MessageApi.class);
    }

    @Override
    public void get(String userId, int num, int size, OnResultListener<List<Message>, NetworkError> onResultListener) {
        task(getService().getMessage(userId, num, size), onResultListener);
    }
}
