/*
 * Loads one page of the user's collected articles by building the getCollectArticles request from
 * page and size and passing it, with the listener, to task in SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.blackboard.GetCollectArticleTask;

import java.util.List;

public class GetCollectArticleTaskImp extends SingleTaskExecute<ArticleApi,List<Article>> implements GetCollectArticleTask {

    public GetCollectArticleTaskImp() {
        // Hands ArticleApi.class to the base class, which supplies the service returned by
        // getService.
        super(ArticleApi.class);
    }

    @Override
    public void get(int page, int size, final OnResultListener<List<Article>, NetworkError> listener) {
        task(getService().getCollectArticles(page, size),listener);
    }
}
