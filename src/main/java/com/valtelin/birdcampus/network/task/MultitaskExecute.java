/*
 * Base class for tasks that run several requests through one Retrofit service proxy. The
 * constructor builds the proxy from the HTTPS Retrofit instance. Subclasses take endpoint
 * Observables from mApi and pass each one to task, which subscribes on the IO scheduler and
 * delivers results on the Android main thread. Every subscription's Disposable goes into a shared
 * list, so cancel can stop all requests at once.
 */
package com.valtelin.birdcampus.network.task;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MultitaskExecute<T> implements BaseTask{
    protected T mApi;

    /**
     * Holds one Disposable for each call to task, in subscription order; the capacity of 3 only
     * sets the initial size.
     */
    protected List<Disposable> mDisposables = new ArrayList<>(3);

    public MultitaskExecute(Class<T> c){
        this.mApi = GetRetrofit.getHttpsRetrofit()
                .create(c);
    }

    public T getService(){return this.mApi;}

    /**
     *  提取出相同的网络请求方法
     * @param ob 网络观察被
     * @param listener 结果回调
     */
    protected  <D> void task(Observable<BaseRespond<D>> ob , OnResultListener<D,NetworkError> listener){
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<D>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<D> datarespond) {
                        // A response that arrives but reports failure goes to onFailure with an
                        // error built from the response itself; onError covers failures where no
                        // response was delivered.
                        if (datarespond.isSuccessdful()){
                            listener.onSuccess(datarespond.getData());
                        }else {
                            listener.onFailure(BaseRespond.getNetwork(datarespond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        listener.onFailure(ExceptionHandle.handleException(error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancel() {
        // Disposing stops delivery, so after cancel no listener callback fires for a request that
        // was still in flight.
        for (Disposable disposable : mDisposables){
            if (disposable != null && !disposable.isDisposed()){
                disposable.dispose();
            }
        }
    }
}
