/*
 * Loads a single Lesson by passing LessonApi.getLesson for one GUID to the inherited task helper
 * together with the caller's listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonTask;

public class GetLessonTaskImp extends SingleTaskExecute<LessonApi, Lesson> implements GetLessonTask {

    public GetLessonTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<Lesson, NetworkError> listener) {
        task(getService().getLesson(guid), listener);
    }

}
