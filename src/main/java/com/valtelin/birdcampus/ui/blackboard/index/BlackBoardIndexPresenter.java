/*
 * Runs two network tasks, one for recommended subjects and one for paged articles, and forwards
 * each result to the matching view callback. The constructor links the view and hands this
 * presenter to it through setPresenter. After onDestroy clears the view and cancels both tasks,
 * each callback's null check drops any result that still arrives.
 */
package com.valtelin.birdcampus.ui.blackboard.index;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleTask;
import com.valtelin.birdcampus.network.task.blackboard.RecommendSubjectTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetArticleTaskImp;
import com.valtelin.birdcampus.network.task.blackboard.imp.RecommendSubjectTaskImp;

import java.util.List;

public class BlackBoardIndexPresenter implements BlackBoardIndexContract.Presenter {
    private BlackBoardIndexContract.View mView;

    private RecommendSubjectTask mRecommendSubjectTask;
    private GetArticleTask mGetArticleTask;

    public BlackBoardIndexPresenter(BlackBoardIndexContract.View view) {
        this.mView = view;
        // Must come after mView is set, since the view's presenter field is only filled through
        // this call.
        this.mView.setPresenter(this);

        mRecommendSubjectTask = new RecommendSubjectTaskImp();
        mGetArticleTask = new GetArticleTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mRecommendSubjectTask.cancel();
        mGetArticleTask.cancel();
    }

    @Override
    public void init(int pageSize) {
        //加载推荐主题
        mRecommendSubjectTask.get(new OnResultListener<List<BSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<BSubject> object) {
                if (mView != null) {
                    // initSucceed runs before the grid is filled, so the content state shows and
                    // article loading starts first. Any subject list, even an empty one, counts as
                    // success.
                    mView.initSucceed();
                    mView.showRecommendSubject(object);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // A failure here puts the view into its full error state, unlike the lighter
                    // loadRecommendFailure path used on refresh.
                    mView.initFailure(error.getMessage());
                }
            }
        });
    }

    /**
     * Same request as init, but a failure only reaches loadRecommendFailure, leaving the current
     * content in place.
     */
    @Override
    public void loadRecommendSubject() {
        //加载推荐主题
        mRecommendSubjectTask.get(new OnResultListener<List<BSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<BSubject> object) {
                if (mView != null) {
                    mView.showRecommendSubject(object);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadRecommendFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void refreshArticle(int pageSize) {
        // Always page 0; on success the view sets its next page to 1.
        mGetArticleTask.get(0, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> object) {
                if (mView != null) {
                    mView.refreshArticleSucceed(object);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshArticleFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreArticle(int pageNum, int pageSize) {
        // pageNum comes from the view's index field and is passed to the task unchanged.
        mGetArticleTask.get(pageNum, pageSize, new OnResultListener<List<Article>, NetworkError>() {
            @Override
            public void onSuccess(List<Article> object) {
                if (mView != null) {
                    mView.loadArticleSucceed(object);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadArticleFailure(error.getMessage());
                }
            }
        });
    }
}
