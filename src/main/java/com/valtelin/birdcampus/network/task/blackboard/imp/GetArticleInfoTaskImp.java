/*
 * Fetches a single article by id and gives it, or a NetworkError, to a listener on the Android
 * main thread. get runs the ArticleApi request on the IO scheduler and saves its subscription in
 * mDisposable, which cancel disposes to stop a pending result.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleInfoTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetArticleInfoTaskImp implements GetArticleInfoTask {

    /**
     * Set in onSubscribe each time get runs, so it always refers to the most recent request.
     */
    private Disposable mDisposable;
    private ArticleApi api = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    @Override
    public void cancel() {
        // Safe to call before get or after the request finished; the checks skip a missing or
        // already disposed subscription.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void get(String articleId, final OnResultListener<Article, NetworkError> listener) {
        api
              .getArticle(articleId)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<BaseRespond<Article>>() {
                  @Override
                  public void onSubscribe(@NonNull Disposable disposable) {
                      // onSubscribe runs during subscribe, so cancel works as soon as get returns.
                      GetArticleInfoTaskImp.this.mDisposable = disposable;
                  }

                  @Override
                  public void onNext(@NonNull BaseRespond<Article> respond) {
                      // Success passes the Article from getData; otherwise the reply is converted
                      // with BaseRespond.getNetwork, and exceptions go through ExceptionHandle in
                      // onError.
                      if(respond.isSuccessdful()){
                          listener.onSuccess(respond.getData());
                      }else {
                          listener.onFailure(BaseRespond.getNetwork(respond));
                      }
                  }

                  @Override
                  public void onError(@NonNull Throwable e) {
                       listener.onFailure(ExceptionHandle.handleException(e));
                  }

                  @Override
                  public void onComplete() {

                  }
              });
    }
}
