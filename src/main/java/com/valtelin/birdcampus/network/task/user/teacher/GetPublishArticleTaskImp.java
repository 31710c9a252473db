/*
 * Fetches a page of published articles by passing the id, page and rows unchanged to
 * TeacherApi.getPublishArticle and handing that call to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.TeacherApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetPublishArticleTaskImp extends SingleTaskExecute<TeacherApi, List<Article>>
        implements GetPublishArticleTask {

    public GetPublishArticleTaskImp() {
        // Gives the base class the TeacherApi interface that getService supplies below.
        super(TeacherApi.class);
    }

    @Override
    public void get(String id, int page, int rows, OnResultListener<List<Article>, NetworkError> listener) {
        task(getService().getPublishArticle(id, page, rows), listener);
    }
}
