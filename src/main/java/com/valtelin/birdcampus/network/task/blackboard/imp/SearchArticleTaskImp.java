/*
 * Searches articles by keyword, one page at a time, by building the searchArticle request and
 * passing it with the listener to task in SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.blackboard.SearchArticleTask;

import java.util.List;

public class SearchArticleTaskImp extends SingleTaskExecute<ArticleApi,List<Article>> implements SearchArticleTask{


    public SearchArticleTaskImp() {
        super(ArticleApi.class);
    }

    @Override
    public void search(String keyword, int page, int size, final OnResultListener<List<Article>, NetworkError> listener) {
        // keyword, page and size go to the ArticleApi call unchanged.
        task(getService().searchArticle(keyword, page, size),listener);
    }
}
