/*
 * Fetches a teacher's published articles PAGE_SIZE at a time through one shared task object and
 * forwards each result to the attached view. A generation counter rises on every successful
 * refresh, which lets load-more results requested before that refresh be dropped. Results are
 * delivered only while a view is attached, and onDestroy detaches it.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishArticleTask;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishArticleTaskImp;

import java.util.List;

/**
 * 老师发表的文章
 */

public class PublishArticlePresenter implements PublishArticleContract.Presenter {

    private PublishArticleContract.View mView;
    private GetPublishArticleTask mGetPublishArticleTask;
    private int mRefreshGeneration = 0;

    public PublishArticlePresenter(PublishArticleContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetPublishArticleTask = new GetPublishArticleTaskImp();
    }

    @Override
    public void attach(PublishArticleContract.View view) {
        mView = view;
    }

    @Override
    public void refresh(String userId) {
        // Cancel is called on the same task object that load-more uses, before page 0 is
        // requested.
        mGetPublishArticleTask.cancel();
        mGetPublishArticleTask.get(userId, 0, PAGE_SIZE, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> data) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(final int index, String userId) {
        // The counter is captured now and compared on success. If a refresh succeeded in the
        // meantime, say moving the counter from 2 to 3, this older page would otherwise be
        // appended to the new list, so it is discarded.
        final int generation = mRefreshGeneration;
        mGetPublishArticleTask.get(userId, index, PAGE_SIZE, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> data) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetPublishArticleTask.cancel();
    }
}
