/*
 * Performs a question keyword search over Retrofit and reports the result to a listener on the
 * Android main thread. search sends keyword, type and num to SearchApi.searchQuestion on RxJava's
 * IO scheduler and records the subscription in mDisposable, which cancel disposes. A successful
 * respond delivers its question list through onSuccess. Unsuccessful responds and thrown errors
 * both reach onFailure as a NetworkError.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SearchQuestionTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchQuestionTaskImp implements SearchQuestionTask {

    /**
     * Overwritten by each search, so it refers to the most recent request only.
     */
    private Disposable mDisposable;

    private SearchApi mApi=GetRetrofit.getHttpsRetrofit().create(SearchApi.class);

    /**
     * Disposing stops pending callbacks from reaching the listener, and the checks skip the call
     * when nothing is subscribed or it is already disposed.
     */
    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String keyword, int type, int num, final OnResultListener<List<Question>, NetworkError> listener) {
        // keyword, type and num are forwarded unchanged, and the two scheduler calls split the
        // work between an IO thread for the request and the main thread for the listener.
        mApi
                .searchQuestion(keyword,type,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Question>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Question>> respond){
                        // The server can answer without an error yet flag failure, which
                        // BaseRespond.getNetwork turns into a NetworkError.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }
                        else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Request exceptions come here rather than to onNext, and ExceptionHandle
                        // converts them into a NetworkError for the same onFailure callback.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){

                    }
                });
    }
}
