/*
 * Loads one page of blackboard subjects through BSubjectApi and reports the list, or a
 * NetworkError, to a listener on the Android main thread. get passes page and pagesize to the
 * subjects endpoint and stores the subscription so cancel can stop a pending result.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.BSubjectApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.GetBBSubjectsTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetBBSubjectTaskImp implements GetBBSubjectsTask{

    /**
     * Retrofit service created once per instance from the HTTPS client.
     */
    private BSubjectApi api = GetRetrofit.getHttpsRetrofit().create(BSubjectApi.class);
    /**
     * Assigned in onSubscribe on every get; overlapping calls leave only the newest one
     * cancellable.
     */
    private Disposable mDisposable;

    @Override
    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void get(int page,int pagesize,final OnResultListener<List<BSubject>, NetworkError> listener) {
        // The request runs on the IO scheduler; results come back on the main thread.
        api
        .subjects(page,pagesize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseRespond<List<BSubject>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                GetBBSubjectTaskImp.this.mDisposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseRespond<List<BSubject>> respond) {
                // Unsuccessful replies are converted by BaseRespond.getNetwork and thrown errors
                // by ExceptionHandle, so both failures reach onFailure as a NetworkError.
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

}
