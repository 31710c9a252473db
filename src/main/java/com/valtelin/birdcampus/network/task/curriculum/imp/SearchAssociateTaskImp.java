/*
 * Fetches keyword suggestions for search. The keyword and limit go straight into
 * CurriculumSearchApi.associate, and the resulting list of strings is delivered through the
 * inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.CurriculumSearchApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.SearchAssociateTask;

import java.util.List;

public class SearchAssociateTaskImp extends SingleTaskExecute<CurriculumSearchApi, List<String>> implements SearchAssociateTask {
    public SearchAssociateTaskImp() {
        super(CurriculumSearchApi.class);
    }

    @Override
    public void associate(String keyword, int limit, OnResultListener<List<String>, NetworkError> listener) {
        task(getService().associate(keyword, limit), listener);
    }
}
