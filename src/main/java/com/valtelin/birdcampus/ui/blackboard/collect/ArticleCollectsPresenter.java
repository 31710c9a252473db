/*
 * Fetches the user's collected articles page by page and removes collections through network
 * tasks, forwarding each result to the attached contract View. The constructor registers itself
 * with the view. Every callback checks that the view is still attached, because onDestroy clears
 * it and cancels both tasks. A refresh counter shared by refresh and loadMore drops load-more
 * pages that arrive after a newer refresh has replaced the list. A login error from any request
 * shows its message and sends the view to login.
 */
package com.valtelin.birdcampus.ui.blackboard.collect;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.blackboard.ArticleCollectTask;
import com.valtelin.birdcampus.network.task.blackboard.GetCollectArticleTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.ArticleCollectTaskImp;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetCollectArticleTaskImp;

import java.util.List;

public class ArticleCollectsPresenter implements ArticleCollectsContract.Presenter {

    private ArticleCollectsContract.View mView;
    private GetCollectArticleTask mTask;
    private ArticleCollectTask mCollectTask;
    /**
     * Counts successful refreshes; loadMore compares a captured copy against it to detect stale
     * results.
     */
    private int mRefreshGeneration = 0;

    public ArticleCollectsPresenter(ArticleCollectsContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        mTask = new GetCollectArticleTaskImp();
        mCollectTask = new ArticleCollectTaskImp();
    }

    @Override
    public void onDestroy() {
        // Clearing the view first makes any late callbacks from the cancelled tasks do nothing.
        mView = null;
        mTask.cancel();
        mCollectTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        // Without a stored user id no request is made, and the view goes straight to the login
        // state.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(0, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> articles) {
                // Incremented before the view check, so a pending loadMore started before this
                // refresh is discarded even if the view is gone.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(articles);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        // Example: a loadMore starts at generation 2, then a refresh succeeds and makes it 3; when
        // the old page returns, 2 != 3 and it is ignored instead of being appended to the new list
        // under the wrong index. Failures are not filtered this way.
        final int generation = mRefreshGeneration;
        mTask.get(index, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> articles) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(articles);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.loadMoreFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unCollect(final String articleId) {
        // articleId is final so the success callback can report which article to remove.
        String userId = UserInfoStoreUtils.getUserId();
        mCollectTask.cancelCollect(articleId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    mView.unCollectSucceed(articleId);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.unCollectFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
