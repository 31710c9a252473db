/*
 * Fetches one page of followed subjects through SubjectApi.getFollowSubjects, passing page and
 * size unchanged and leaving delivery to the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.GetSubjectAttentionsTask;

import java.util.List;

public class GetSubjectAttentionsTaskImp extends SingleTaskExecute<SubjectApi, List<Subject>>
implements GetSubjectAttentionsTask {

    public GetSubjectAttentionsTaskImp() {
        // Supplies SubjectApi as the service type behind getService.
        super(SubjectApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<Subject>, NetworkError> listener) {
        task(getService().getFollowSubjects(page,size),listener);
    }
}
