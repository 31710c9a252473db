/*
 * Fetches one page of recommended subjects by passing page and size unchanged to
 * SubjectApi.getRecommendSubjects, with the inherited task method taking the call and the
 * listener.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.GetRecommendSubjectTask;

import java.util.List;

public class GetRecommendSubjectTaskImp extends SingleTaskExecute<SubjectApi, List<Subject>>
        implements GetRecommendSubjectTask {

    public GetRecommendSubjectTaskImp() {
        // Supplies SubjectApi as the service type behind getService.
        super(SubjectApi.class);
    }

    @Override
    public void getSubjects(int page, int size, OnResultListener<List<Subject>, NetworkError> listener) {
        task(getService().getRecommendSubjects(page, size), listener);
    }
}
