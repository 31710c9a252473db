/*
 * Runs article searches through a SearchArticleTask and forwards each outcome to the attached
 * view. search cancels the task's current request and fetches page 0, while loadMore fetches the
 * given page without cancelling. Every callback checks mView for null, so results arriving after
 * onDestroy are dropped.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.util.Log;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.blackboard.SearchArticleTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.SearchArticleTaskImp;

import java.util.List;

public class SearchArticlePresenter implements SearchArticleContract.Presenter {

    private SearchArticleContract.View mView;
    private SearchArticleTask mTask;

    /**
     * Registers itself with the view at construction; the view later calls attach from
     * onViewCreated, which points mView at it again after onDestroy has cleared it.
     */
    public SearchArticlePresenter(SearchArticleContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new SearchArticleTaskImp();
    }

    @Override
    public void attach(SearchArticleContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }


    @Override
    public void cancelTask() {
        mTask.cancel();
    }

    @Override
    public void search(int size, final String keyWord) {
        // Cancels first, then requests page 0 with the given size; for example search(30, word)
        // asks for the first 30 articles.
        mTask.cancel();
        mTask.search(keyWord, 0, size, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> result) {
                if (mView != null) {
                    Log.e("lmk", keyWord);
                    mView.searchSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    Log.e("lmk", keyWord);
                    mView.searchFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int size, String keyWord) {
        // Unlike search, this does not cancel first; index is the page number kept by the
        // fragment, which is 1 right after a successful search.
        mTask.search(keyWord, index, size, new OnResultListener<List<Article>, NetworkError>() {

            @Override
            public void onSuccess(List<Article> result) {
                if (mView != null) {
                    mView.loadMoreSucceed(result);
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
}
