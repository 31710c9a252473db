/*
 * Drives the article screen: it turns view requests into network calls and passes each result back
 * through the ArticleContract.View callbacks. Most actions go through task objects built in the
 * constructor, each reporting through an OnResultListener. The combined article-and-comments load
 * uses the Retrofit ArticleApi with RxJava directly. Every result callback checks mView first,
 * because onDestroy clears it and cancels the running work so that late results are dropped.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.ArticleCollectTask;
import com.valtelin.birdcampus.network.task.blackboard.ArticlePriseTask;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleCommentsTask;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleInfoTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.ArticleCollectTaskImp;
import com.valtelin.birdcampus.network.task.blackboard.imp.ArticlePriseTaskImp;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetArticleCommentsTaskImp;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetArticleInfoTaskImp;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.ArticleSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentArticleTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticlePresenter implements ArticleContract.Presenter {
    /**
     * Set in onSubscribe of the zipped load in getArticle(String, int) so that onDestroy can
     * dispose it; it stays null until that load has been started.
     */
    private Disposable mDisposable;
    /**
     * Cleared to null in onDestroy; each listener checks it before use, so results that arrive
     * after destruction are ignored.
     */
    private ArticleContract.View mView;
    private GetArticleInfoTask mTask;
    private GetArticleCommentsTask mCommentsTask;
    private SubmitCommentTask mCommentArticleTask;
    private ArticlePriseTask mArticlePriseTask;
    private ArticleCollectTask mArticleCollectTask;
    private DeleteCommentArticleTask mDeleteCommentArticleTask;
    private ArticleApi mArticleApi;
    /**
     * Hands itself to the view first, then creates one instance of each task and the ArticleApi
     * proxy from the HTTPS Retrofit client, all kept for the life of the presenter.
     */
    public ArticlePresenter(ArticleContract.View mView){
        this.mView = mView;
        this.mView.setPresenter(this);
        mTask = new GetArticleInfoTaskImp();
        mCommentsTask = new GetArticleCommentsTaskImp();
        mCommentArticleTask = new ArticleSubmitCommentTask();
        mArticlePriseTask = new ArticlePriseTaskImp();
        mArticleCollectTask = new ArticleCollectTaskImp();
        mDeleteCommentArticleTask = new DeleteCommentArticleTask();
        mArticleApi = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);
    }

    @Override
    public void onDestroy() {
        // The view is cleared before cancelling, so any callback that still runs sees null and
        // does nothing.
        mView = null;
        // The info, comments, prise and collect tasks are cancelled here; results of comment
        // submit and delete are dropped by the mView check instead.
        mTask.cancel();
        mCommentsTask.cancel();
        mArticlePriseTask.cancel();
        mArticleCollectTask.cancel();
        // Dispose only a live subscription, since mDisposable is null when the zipped load never
        // ran.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getArticle(String articleId) {
        // Loads just the article; a failure reaches the view as getArticleFailure with the error
        // message.
        mTask.get(articleId, new OnResultListener<Article, NetworkError>() {
            @Override
            public void onSuccess(Article article) {
                if (mView != null)
                    mView.getArticleSucceed(article);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null)
                    mView.getArticleFailure(e.getMessage());
            }
        });
    }

    @Override
    public void getArticle(String articleId, int pageSize) {
        // Sends the article request and the comments request (page 0, pageSize items) in parallel
        // on the IO scheduler and zips both responses into one TempArticle. zip waits for both, so
        // the view receives the article and its comments in a single onNext on the main thread.
        Observable.zip(mArticleApi.getArticle(articleId)
                .subscribeOn(Schedulers.io()),
                mArticleApi.getComments(articleId,0, pageSize)
                .subscribeOn(Schedulers.io()),
                new BiFunction<BaseRespond<Article>, BaseRespond<List<Comment>>, TempArticle>() {
                    @Override
                    public TempArticle apply(BaseRespond<Article> respond, BaseRespond<List<Comment>> commentsRespond) throws Exception {
                        TempArticle article = new TempArticle();
                        // An article failure is thrown, which ends the stream in onError, so
                        // comments are not shown even if they loaded.
                        if (respond.isSuccessdful()) {
                            article.article = respond.getData();
                        } else {
                            throw new NetworkError(respond.getStatus(), respond.getMessage());
                        }
                        // A comment failure is not fatal. It is recorded on the TempArticle, so
                        // with a good article and a failed comments response the view gets
                        // getArticleSucceed and then getCommentFailure.
                        if (commentsRespond.isSuccessdful()) {
                            article.comments = commentsRespond.getData();
                        } else {
                            article.isCommentError = true;
                            article.networkError = new NetworkError(commentsRespond.getStatus(), commentsRespond.getMessage());
                        }
                        return article;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TempArticle>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can stop both requests together.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(TempArticle article) {
                        if (mView != null) {
                            mView.getArticleSucceed(article.article);
                            // The article is delivered first, then exactly one of the two comment
                            // callbacks, chosen by isCommentError.
                            if (article.isCommentError) {
                                mView.getCommentFailure(article.networkError.getMessage());
                            } else {
                                mView.getCommentsSucceed(article.comments);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Any throwable, whether the NetworkError thrown in apply or an error
                            // from the requests themselves, goes through ExceptionHandle, and its
                            // message goes to getArticleFailure.
                            NetworkError error = ExceptionHandle.handleException(e);
                            mView.getArticleFailure(error.getMessage());
                        }
                    }

                    // Results are fully handled in onNext, so completion needs no work.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getComments(String articleId, int page, int pageSize) {
        // Fetches a further page of comments; page and pageSize are passed straight to the task.
        mCommentsTask.get(articleId, page, pageSize, new OnResultListener<List<Comment>, NetworkError>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                if (mView != null)
                    mView.getCommentsSucceed(comments);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null)
                    mView.getCommentFailure(e.getMessage());
            }
        });
    }

    @Override
    public void comment(String articleId, String content) {
        mView.showProgressDialog("评论中");
        // TextUtils.isEmpty is true for both null and "", and either one means the request is not
        // sent and the login screen opens instead.
        final String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)){
            mView.navigationToLogin();
            return;
        }
        // The submit payload carries the article id, the comment text as given and the stored user
        // id.
        Comment.Submit submit = new Comment.Submit();
        submit.setAid(articleId);
        submit.setContent(content);
        submit.setUserid(userId);
        mCommentArticleTask.submit(submit, new OnResultListener<Comment, NetworkError>() {
            @Override
            public void onSuccess(Comment comment) {
                if (mView != null)
                    mView.commentSucceed(comment);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null){
                    // A failure that needs login is shown as a toast and then opens login; other
                    // failures go to commentFailure with the server message.
                    if (e.needLogin()){
                        mView.showToast(e.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.commentFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void prise(String articleId) {
        // Same login guard as comment, but no progress dialog is shown for a like.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)){
            mView.navigationToLogin();
            return;
        }
        mArticlePriseTask.prise(articleId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean prise) {
                if (mView != null)
                    mView.priseSucceed();
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) {
                    if (e.needLogin()) {
                        mView.showToast(e.getMessage());
                        mView.navigationToLogin();
                    } else {
                        // A failure with code 2038 is reported to the view as a successful like;
                        // any other code shows its message through priseFailure.
                        if (e.getCode() == 2038) mView.priseSucceed();
                        else  mView.priseFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unPrise(String articleId) {
        // The stored user id is passed to the task as read.
        String userId = UserInfoStoreUtils.getUserId();
        mArticlePriseTask.unPrise(articleId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean prise) {
                if (mView != null)
                    mView.cancelPriseSucceed();
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null){
                    if (e.needLogin()){
                        mView.showToast(e.getMessage());
                        // On a login error the server message is shown as a toast, then the
                        // login screen opens.
                        mView.navigationToLogin();
                    } else {
                        // Code 2038 is mapped to success here as well, this time to
                        // cancelPriseSucceed.
                        if (e.getCode() == 2038) mView.cancelPriseSucceed();
                        else  mView.cancelPriseFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void collect(String articleId) {
        // The progress dialog is shown before the user id is checked.
        mView.showProgressDialog("收藏中..");
        final String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mArticleCollectTask.collect(articleId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean collect) {
                if (mView != null)
                    mView.collectSucceed();
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null){
                    if (e.needLogin()){
                        mView.showToast(e.getMessage());
                        mView.navigationToLogin();
                    } else {
                        // A failure with code 2013 counts as a successful collect; any other code
                        // shows its message through collectFailure.
                        if (e.getCode() == 2013) mView.collectSucceed();
                        else  mView.collectFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unCollect(String articleId) {
        // Like collect, this shows progress first, but the stored user id goes to the task without
        // the empty check that collect has.
        mView.showProgressDialog("取消收藏中..");
        final String userId = UserInfoStoreUtils.getUserId();
        mArticleCollectTask.cancelCollect(articleId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean collect) {
                if (mView != null)
                    mView.unCollectSucceed();
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null){
                    if (e.needLogin()){
                        mView.showToast(e.getMessage());
                        mView.navigationToLogin();
                    } else {
                        // For cancelling a collect, code 2012 is the failure code treated as
                        // success.
                        if (e.getCode() == 2012) mView.unCollectSucceed();
                        else  mView.unCollectFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(final Comment.Delete delete) {
        mView.showProgressDialog("删除中...");
        // The delete task reports a Boolean, so a call that completes can still mean the comment
        // was not removed.
        mDeleteCommentArticleTask.delete(delete, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null){
                    // A false result shows a fixed failure message instead of removing the comment
                    // from the view.
                    if (result){
                        // The view is told which comment to remove through the eid of the request
                        // object, which is why the parameter is final.
                        mView.deleteCommentSucceed(delete.getEid());
                    } else {
                        mView.deleteFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null){
                    // Unlike the other actions, a login error here opens login without a toast
                    // first.
                    if (e.needLogin()){
                        mView.navigationToLogin();
                    } else {
                        mView.deleteFailure(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Carries both zipped results to the main thread: comments stays null when isCommentError is
     * true, and networkError is set only in that case.
     */
    static class TempArticle {
        public Article article;
        public List<Comment> comments;
        public boolean isCommentError;
        public NetworkError networkError;
    }
}
