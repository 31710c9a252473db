/*
 * Deletes an answer by packing the user id and answer id into a CommonDto and handing the
 * resulting AnswerApi.deleteAnswer call to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.question.answer;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.dto.CommonDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class DeleteAnswerTaskImp extends SingleTaskExecute<AnswerApi, Boolean>
        implements DeleteAnswerTask {
    public DeleteAnswerTaskImp() {
        super(AnswerApi.class);
    }

    @Override
    public void delete(String uid, String eid, OnResultListener<Boolean, NetworkError> listener) {
        CommonDto dto = new CommonDto();
        dto.setUserid(uid);
        dto.setEid(eid);
        // The Boolean result or NetworkError reaches the listener through the inherited task
        // method, not through code in this class.
        task(getService().deleteAnswer(dto), listener);
    }
}
