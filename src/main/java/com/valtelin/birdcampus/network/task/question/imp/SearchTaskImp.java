/*
 * Fetches a list of search suggestions for a keyword and type through Retrofit and returns it to a
 * listener on the Android main thread. The constructor builds the SearchApi. search runs
 * SearchApi.search on RxJava's IO scheduler and stores the subscription in mDisposable so cancel
 * can dispose it. A successful respond yields its suggestion list through onSuccess. An
 * unsuccessful respond or a thrown error reaches onFailure as a NetworkError.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.SearchSuggest;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SearchTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * * @description 获取搜索建议列表
 **/

public class SearchTaskImp implements SearchTask {

    private SearchApi mSearchApi;

    /**
     * Refers to the latest search only, because every call overwrites it.
     */
    private Disposable mDisposable;

    /**
     * Each instance creates its own SearchApi from the Retrofit instance returned by
     * GetRetrofit.getHttpsRetrofit().
     */
    public SearchTaskImp(){
        mSearchApi=GetRetrofit.getHttpsRetrofit().create(SearchApi.class);
    }

    /**
     * Disposing stops any pending callback from reaching the listener, and the checks make the
     * call a no-op when nothing has subscribed yet or the subscription is already disposed.
     */
    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String keyword, final int type, final OnResultListener<List<SearchSuggest>, NetworkError> listener) {
        // The request executes on the IO scheduler, and observeOn hands the respond and any error
        // back to the main thread for the listener.
        mSearchApi
                .search(keyword,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<SearchSuggest>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<SearchSuggest>> respond){
                        // A respond can arrive and still report failure, in which case
                        // BaseRespond.getNetwork builds the NetworkError.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Exceptions from the call arrive here instead of onNext, and
                        // ExceptionHandle maps them to a NetworkError.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){

                    }
                })
        ;
    }
}
