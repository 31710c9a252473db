/*
 * Likes or unlikes an article for the current user and passes the server's Boolean answer, or a
 * NetworkError, to a listener on the Android main thread. prise and unPrise each build an
 * ArticleIdDto from the article id and the user id read from local storage at call time, then post
 * it through ArticleApi. No subscription is kept, so cancel has nothing to dispose and every
 * request runs to its end and reports to its own listener, even when calls overlap.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.dto.ArticleIdDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.ArticlePriseTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticlePriseTaskImp implements ArticlePriseTask{

    /**
     * Retrofit service built once per instance from the HTTPS client and used by both calls.
     */
    private ArticleApi mApi = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    @Override
    public void prise(String articleId,String tag, final OnResultListener<Boolean, NetworkError> listener) {
        ArticleIdDto dto = new ArticleIdDto();
        dto.setEid(articleId);
        dto.setUserid(UserInfoStoreUtils.getUserId());
        // Network work runs on the IO scheduler; onNext and onError are delivered on the main
        // thread.
        mApi
                .prise(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond) {
                        // Both failure routes end in onFailure: an unsuccessful reply via
                        // BaseRespond.getNetwork here, an exception via ExceptionHandle in
                        // onError.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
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

    @Override
    public void unPrise(String articleId,String tag, final OnResultListener<Boolean, NetworkError> listener) {
        ArticleIdDto dto = new ArticleIdDto();
        dto.setEid(articleId);
        dto.setUserid(UserInfoStoreUtils.getUserId());
        // Same flow as prise against the unPrise endpoint; the listener receives the server's
        // Boolean data on success.
        mApi
                .unPrise(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond) {
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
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

    @Override
    public void cancel() {

    }
}
