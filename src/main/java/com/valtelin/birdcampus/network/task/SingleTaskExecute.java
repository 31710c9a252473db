/*
 * Base class for tasks bound to one Retrofit service type T and one result type D. task subscribes
 * to an Observable on the IO scheduler and observes it on the main thread. It sends a successful
 * response's data to onSuccess and every other outcome to onFailure. Only the latest
 * subscription's Disposable is kept, so cancel affects just the most recent task call.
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

/**
 * 描述:表示一般的任务，即只需要单一的使用retorfit调用实现接口
 *  简化了任务 使得任务容易编写
 */

public class SingleTaskExecute<T,D> implements BaseTask{
    protected T mApi;

    /**
     * Null until the first call to task subscribes.
     */
    protected Disposable mDisposable;

    public SingleTaskExecute(Class<T> c){
        this.mApi = GetRetrofit.getHttpsRetrofit()
                .create(c);
    }

    public T getService(){return this.mApi;}

    /**
     *  提取出相同的网络请求方法
     * @param ob 网络观察被
     * @param listener 结果回调
     */
    protected void task(Observable<BaseRespond<D>> ob , OnResultListener<D,NetworkError> listener){
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<D>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<D> respond) {
                        if (respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else {
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // ExceptionHandle turns the raw throwable into the same NetworkError type
                        // the listener receives for a failed response, so callers handle a single
                        // error type.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancel() {
        // The null check covers cancel being called before any task call; the isDisposed check
        // skips a second dispose.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
