/*
 * Loads one page of the article list and hands the list, or a NetworkError, to a listener on the
 * Android main thread. get sends page and pageSize to ArticleApi.getArticles, keeps the
 * subscription in mDisposable and lets cancel dispose it so that a result still pending never
 * arrives.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetArticleTaskImp implements GetArticleTask{

    /**
     * Latest subscription only; a second get does not dispose the first, so cancel then stops just
     * the second.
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
    public void get(int page, int pageSize, final OnResultListener<List<Article>, NetworkError> listener) {

        // IO scheduler for the request, main thread for every callback, so the listener can bind
        // the list to views directly.
        mApi
                .getArticles(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Article>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        GetArticleTaskImp.this.mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Article>> respond) {
                        // The reply's own success flag decides the path: getData on success,
                        // BaseRespond.getNetwork otherwise.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else {
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse exceptions become a NetworkError via ExceptionHandle,
                        // so the listener sees one error type on both failure paths.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
