/*
 * Searches questions by tag through Retrofit and hands the outcome to a listener on the Android
 * main thread. search forwards keyword, type and num to SearchApi.searchQuestionByTag, runs the
 * call on RxJava's IO scheduler and keeps the subscription in mDisposable so cancel can stop it. A
 * respond marked successful passes its question list to onSuccess. An unsuccessful respond or a
 * thrown error is turned into a NetworkError for onFailure.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SearchQByTagTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchQByTagTaskImp implements SearchQByTagTask {

    /**
     * Only the subscription from the latest search is kept, since each call replaces it.
     */
    private Disposable mDisposable;

    private SearchApi mApi=GetRetrofit.getHttpsRetrofit().create(SearchApi.class);

    /**
     * The null and isDisposed checks make repeated calls, or calls before any search, a no-op.
     */
    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String keyword, int type, int num, final OnResultListener<List<Question>, NetworkError> listener) {
        // The request runs on the IO scheduler, while observeOn moves onNext and onError back to
        // the main thread before the listener is called.
        mApi
                .searchQuestionByTag(keyword,type,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Question>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Question>> respond){
                        // Only a respond whose isSuccessdful is true yields data, and any other
                        // respond is converted by BaseRespond.getNetwork into a NetworkError.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }
                        else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Thrown errors skip onNext entirely, so ExceptionHandle is the only path
                        // by which they reach the listener.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){}
                })

        ;
    }
}
