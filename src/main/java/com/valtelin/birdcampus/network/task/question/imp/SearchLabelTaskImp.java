/*
 * Runs a label search through Retrofit and reports the result to a caller-supplied listener on the
 * Android main thread. search passes keyword, type and num to SearchApi, runs the request on
 * RxJava's IO scheduler and stores the subscription in mDisposable for cancel to dispose. A
 * successful respond delivers its label list through onSuccess. A failed respond or a thrown error
 * becomes a NetworkError passed to onFailure.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Label;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SearchLabelTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * * @description 搜索标签任务实现类
 * *
 **/

public class SearchLabelTaskImp implements SearchLabelTask {

    /**
     * Holds the Disposable from the most recent search only, because each call overwrites it, so
     * cancel acts on that latest request.
     */
    private Disposable mDisposable;

    /**
     * The SearchApi implementation is generated by Retrofit's create from the instance that
     * GetRetrofit.getHttpsRetrofit() returns.
     */
    private SearchApi mApi=GetRetrofit.getHttpsRetrofit().create(SearchApi.class);

    /**
     * Does nothing when no search has subscribed yet or the stored subscription is already
     * disposed.
     */
    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String keyword, int type, int num, final OnResultListener<List<Label>, NetworkError> listener) {
        // subscribeOn keeps the network call off the caller's thread, and observeOn brings every
        // callback back to the main thread so the listener can touch views.
        mApi
                .searchLabel(keyword,type,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Label>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Label>> respond){
                        // A respond can arrive yet report failure, and BaseRespond.getNetwork
                        // converts it into the NetworkError the listener expects.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }
                        else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Exceptions from the request arrive here instead of onNext, and
                        // ExceptionHandle maps them so the listener sees them through onFailure as
                        // well.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){}
                })

        ;
    }
}
