/*
 * Sends like (prise) and unlike (unPrise) requests for an answer. Each request is a PriseAnswerDto
 * holding eid and userId, posted through AnswerApi on the io scheduler, with callbacks on the
 * Android main thread. A successful response gives the listener true and ignores any payload. A
 * failed response gives a NetworkError built from its code and message, and a transport failure
 * gives one from ExceptionHandle. Each operation keeps its own subscription field, so cancel() can
 * stop both.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.dto.PriseAnswerDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.PriseAnswerTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PriseAnswerTaskImp implements PriseAnswerTask {

    private AnswerApi mApi;
    /**
     * Holds the subscription of the latest prise call, while mDisposable2 holds the latest unPrise
     * call, so one kind of request never overwrites the other's handle.
     */
    private Disposable mDisposable1;
    private Disposable mDisposable2;

    public PriseAnswerTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    }

    @Override
    public void cancel() {
        // The two checks are independent because either field is still null if that operation has
        // never started.
        if (mDisposable1 != null && !mDisposable1.isDisposed()) {
            mDisposable1.dispose();
        }
        if (mDisposable2 != null && !mDisposable2.isDisposed()) {
            mDisposable2.dispose();
        }
    }

    @Override
    public void prise(String eid, String userId, final OnResultListener<Boolean, NetworkError> onResultListener) {

        PriseAnswerDto dto = new PriseAnswerDto();
        dto.setUserid(userId);
        dto.setEid(eid);

        mApi.prise(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable1 = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond respond) {
                        if (respond.isSuccessdful()) {
                            // The listener only ever receives true; failures go to onFailure
                            // instead of a false value.
                            onResultListener.onSuccess(true);
                        } else {
                            onResultListener.onFailure(new NetworkError(respond.getCode(), respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void unPrise(String eid, String userId, final OnResultListener<Boolean, NetworkError> onResultListener) {

        PriseAnswerDto dto = new PriseAnswerDto();
        dto.setUserid(userId);
        dto.setEid(eid);

        // Mirrors prise with the same DTO contents, differing only in the endpoint called and in
        // storing the subscription in mDisposable2.
        mApi.unPrise(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable2 = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(true);
                        } else {
                            onResultListener.onFailure(new NetworkError(respond.getCode(), respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
