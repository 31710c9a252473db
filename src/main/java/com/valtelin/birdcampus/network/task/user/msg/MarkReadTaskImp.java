/*
 * Marks a single message read. mark wraps eid and the user id in a CommonDto request object and
 * sends it through MessageApi's markRead, and the inherited task helper delivers the Boolean
 * result or error.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.MessageApi;
import com.valtelin.birdcampus.network.dto.CommonDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class MarkReadTaskImp extends SingleTaskExecute<MessageApi, Boolean> implements MarkReadTask {

    public MarkReadTaskImp() {
        super(MessageApi.class);
    }

    @Override
    public void mark(String userId, String eid, OnResultListener<Boolean, NetworkError> onResultListener) {
        CommonDto dto = new CommonDto();
        // Both fields are copied from the arguments as given and neither is checked, so a null eid
        // or user id is left null in the request.
        dto.setEid(eid);
        dto.setUserid(userId);
        task(getService().markRead(dto), onResultListener);
    }
}
