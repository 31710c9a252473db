/*
 * Loads one page of the articles filed under a subject and reports the list, or a NetworkError, to
 * a listener on the Android main thread. get sends subjectId, page and pageSize to
 * ArticleApi.getSubjectArticles, keeps the subscription in mDisposable, and cancel disposes it so
 * a pending result is dropped.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.GetSubjectArticleTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetSubjectArticleTaskImp implements GetSubjectArticleTask{

    /**
     * Replaced on each get without disposing the previous value, so cancel reaches only the latest
     * request.
     */
    private Disposable mDisposable;
    private ArticleApi mApi = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    @Override
    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void get(int subjectId, int page, int pageSize, final OnResultListener<List<Article>, NetworkError> listener) {

        // All three arguments go to the server unchanged; no check on them happens here.
        mApi
           .getSubjectArticles(subjectId,page,pageSize)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Observer<BaseRespond<List<Article>>>() {
               @Override
               public void onSubscribe(@NonNull Disposable disposable) {
                   // Runs during subscribe, so the request is cancellable as soon as get returns.
                   GetSubjectArticleTaskImp.this.mDisposable = disposable;
               }

               @Override
               public void onNext(@NonNull BaseRespond<List<Article>> respond) {
                   // The reply's success flag chooses between getData and BaseRespond.getNetwork.
                   if(respond.isSuccessdful()){
                        listener.onSuccess(respond.getData());
                   }else{
                       listener.onFailure(BaseRespond.getNetwork(respond));
                   }

               }

               @Override
               public void onError(@NonNull Throwable e) {
                    // Exceptions are mapped to a NetworkError by ExceptionHandle.
                    listener.onFailure(ExceptionHandle.handleException(e));
               }

               @Override
               public void onComplete() {

               }
           });
    }
}
