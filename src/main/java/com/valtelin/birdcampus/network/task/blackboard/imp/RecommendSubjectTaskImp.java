/*
 * Fetches the list of recommended subjects from BSubjectApi and gives it, or a NetworkError, to a
 * listener on the Android main thread. get takes no paging arguments; it keeps the subscription in
 * mDisposable so cancel can stop a result still pending.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.BSubjectApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.RecommendSubjectTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendSubjectTaskImp implements RecommendSubjectTask{

    /**
     * Subscription of the latest get; a new get overwrites it without disposing the old one.
     */
    private Disposable mDisposable;
    private BSubjectApi mApi = GetRetrofit.getHttpsRetrofit().create(BSubjectApi.class);

    @Override
    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void get( final OnResultListener<List<BSubject>, NetworkError> listener) {

        // The request runs on the IO scheduler and the callbacks on the main thread.
        mApi
        .recommend()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseRespond<List<BSubject>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                RecommendSubjectTaskImp.this.mDisposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseRespond<List<BSubject>> respond) {
                // On success the list from getData goes to the listener; an unsuccessful reply is
                // converted by BaseRespond.getNetwork.
                if(respond.isSuccessdful()){
                   listener.onSuccess(respond.getData());
                }else{
                    listener.onFailure(BaseRespond.getNetwork(respond));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or parse exceptions reach the listener as a NetworkError built by
                // ExceptionHandle.
                listener.onFailure(ExceptionHandle.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
