/*
 * Retrieves the material list of a lesson. It wraps LessonApi.getMaterials for the GUID and runs
 * that call through the inherited task helper with the caller's listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonMaterialsTask;

import java.util.List;

public class GetLessonMaterialsTaskImp extends SingleTaskExecute<LessonApi, List<Material>> implements GetLessonMaterialsTask {
    public GetLessonMaterialsTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<List<Material>, NetworkError> listener) {
        task(getService().getMaterials(guid), listener);
    }
}
