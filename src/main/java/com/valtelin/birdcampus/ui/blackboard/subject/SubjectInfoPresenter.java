/*
 * Fetches a subject's articles page by page for a SubjectInfoContract.View and reports each result
 * back to it. The constructor registers itself with the view through setPresenter and creates the
 * fetch task. refresh and loadMoreArticles both use that one task and differ only in the page
 * index sent and the view callbacks called. onDestroy nulls the view and cancels the task.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.blackboard.GetSubjectArticleTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetSubjectArticleTaskImp;

import java.util.List;

public class SubjectInfoPresenter implements SubjectInfoContract.Presenter {

    private SubjectInfoContract.View mView;

    private GetSubjectArticleTask mTask;

    public SubjectInfoPresenter(SubjectInfoContract.View view){
        this.mView = view;
        this.mView.setPresenter(this);

        mTask = new GetSubjectArticleTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int id, int pageSize) {
        // Refresh always asks for page 0, whatever page the view has reached.
        mTask.get(id, 0, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> data) {
                // Results that arrive after onDestroy find mView null and are dropped.
                if(mView != null)
                    mView.refreshSucceed(data);
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null)
                    mView.refreshFailure(error.getMessage());
            }
        });
    }

    @Override
    public void loadMoreArticles(int id, int index, int pageSize) {
        mTask.get(id, index, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> data) {
                // As with refresh, a late result is ignored once the view has been released.
                if(mView != null)
                    mView.loadMoreArticlesSucceed(data);
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null)
                    mView.loadMoreArticleFailure(error.getMessage());
            }
        });
    }
}
