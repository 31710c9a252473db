/*
 * Sends a search string to QuestionTagSearchApi and passes the resulting list of strings, or a
 * NetworkError, to the listener. The request runs on the io scheduler and the callbacks run on the
 * Android main thread.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.QuestionTagSearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.QuestionTagSearchTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionTagSearchTaskImp implements QuestionTagSearchTask {

    private QuestionTagSearchApi mApi;
    /**
     * Set in onSubscribe. Only the latest search call's subscription is held, so a new search
     * replaces the handle of an earlier one that may still be running.
     */
    private Disposable mDisposable;

    public QuestionTagSearchTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(QuestionTagSearchApi.class);
    }

    @Override
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String search, final OnResultListener<List<String>, NetworkError> onResultListener) {

        // The search text is passed through unchanged; empty input is not filtered here.
        mApi.search(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<String>> respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            // A server failure becomes a NetworkError of the response code and
                            // message. Network or parsing failures arrive in onError instead and
                            // go through ExceptionHandle.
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
