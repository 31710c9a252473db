/*
 * Sends a search string and a size to QuestionAskAssociateApi and hands the returned AskAssociate
 * list, or a NetworkError, to the listener. The request runs on the io scheduler and the listener
 * is called on the Android main thread.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.QuestionAskAssociateApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.QuestionAskAssociateTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionAskAssociateTaskImp implements QuestionAskAssociateTask {

    private QuestionAskAssociateApi mApi;
    /**
     * Keeps only the latest associate call's subscription. Calling associate again before the
     * previous result arrives replaces the handle, so cancel() stops only the newest request.
     */
    private Disposable mDisposable;

    public QuestionAskAssociateTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(QuestionAskAssociateApi.class);
    }

    @Override
    public void cancel() {
        // The field is null until the first associate call subscribes, so a cancel() before that
        // does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void associate(String search, int size, final OnResultListener<List<AskAssociate>, NetworkError> onResultListener) {

        mApi.associate(search, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<AskAssociate>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<AskAssociate>> respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            // A server-side failure yields a NetworkError of the response code and
                            // message. Transport errors skip this and reach onError, where
                            // ExceptionHandle maps them.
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
