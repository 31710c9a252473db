/*
 * Implements the submit call over ExerciseApi. The three strings are packed into a CorrectDto, and
 * the resulting service call is handed with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.dto.CorrectDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.CorrectTask;

public class CorrectTaskImp extends SingleTaskExecute<ExerciseApi, Boolean> implements CorrectTask {

    /**
     * Supplies the API interface type to the base class, matching the ExerciseApi type argument.
     */
    public CorrectTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void correct(String exid, String itemId, String content, OnResultListener<Boolean, NetworkError> listener) {
        CorrectDto dto = new CorrectDto();
        dto.setExid(exid);
        dto.setItemid(itemId);
        dto.setContent(content);
        task(getService().correct(dto),listener);
    }
}
