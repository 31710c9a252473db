/*
 * Collects and uncollects an answer through AnswerApi, each request built from a CollectAnswerDto,
 * run on the RxJava io scheduler and observed on the Android main thread. Each operation keeps its
 * own Disposable, so a collect and a cancelCollect in flight at once can both be stopped by
 * cancel. A successful BaseRespond passes its Boolean data to the listener; a server-reported
 * failure becomes a NetworkError through BaseRespond.getNetwork, and a thrown error is mapped by
 * ExceptionHandle.handleException.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.dto.CollectAnswerDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.AnswerCollectTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnswerCollectTaskImp implements AnswerCollectTask {

    /**
     * Retrofit service created once per instance from GetRetrofit.getHttpsRetrofit().
     */
    private AnswerApi mApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    /**
     * Subscription of the latest collect call; each new collect overwrites it, so cancel stops
     * only the most recent one.
     */
    private Disposable mDisposable1;
    /**
     * Subscription of the latest cancelCollect call, kept apart from mDisposable1 so neither
     * operation overwrites the other.
     */
    private Disposable mDisposable2;

    @Override
    public void cancel() {
        // Null until a collect has subscribed, which is why the null check comes first.
        if (mDisposable1 != null && !mDisposable1.isDisposed()) {
            mDisposable1.dispose();
        }
        if (mDisposable2 != null && !mDisposable2.isDisposed()) {
            mDisposable2.dispose();
        }
    }

    @Override
    public void collect(String eid, String uid, final OnResultListener<Boolean, NetworkError> listener) {
        CollectAnswerDto dto = new CollectAnswerDto();
        dto.setEid(eid);
        // The user id on the request is read from UserInfoStoreUtils.getUserId().
        dto.setUserid(UserInfoStoreUtils.getUserId());
        // Network work runs on the io scheduler and every listener callback runs on the Android
        // main thread.
        mApi.collect(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable1 = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseRespond<Boolean> data) {
                        // A server-reported failure still arrives here through onNext, so
                        // isSuccessdful separates it from exceptions, which arrive through
                        // onError.
                        if (data.isSuccessdful()) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onFailure(BaseRespond.getNetwork(data));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelCollect(String eid, String uid, final OnResultListener<Boolean, NetworkError> listener) {
        CollectAnswerDto dto = new CollectAnswerDto();
        dto.setEid(eid);
        // As in collect, the user id on the request comes from UserInfoStoreUtils.getUserId().
        dto.setUserid(UserInfoStoreUtils.getUserId());
        mApi.cancelCollect(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Stored separately from the collect subscription so cancel can end both.
                        mDisposable2 = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseRespond<Boolean> data) {
                        if (data.isSuccessdful()) {
                            listener.onSuccess(data.getData());
                        } else {
                            listener.onFailure(BaseRespond.getNetwork(data));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
