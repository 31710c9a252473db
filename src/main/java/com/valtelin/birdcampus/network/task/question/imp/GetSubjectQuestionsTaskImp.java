/*
 * Loads one page of the questions belonging to a subject through SubjectApi.getQuestion, running
 * on the io scheduler and reporting on the Android main thread. A successful response hands its
 * question list to the listener; a server-reported failure is converted with
 * BaseRespond.getNetwork, and a thrown error goes through ExceptionHandle.handleException. The
 * subscription is kept so cancel can dispose it.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.GetSubjectQuestionsTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetSubjectQuestionsTaskImp implements GetSubjectQuestionsTask {

    private SubjectApi mApi = GetRetrofit.getHttpsRetrofit().create(SubjectApi.class);
    /**
     * Replaced by each getQuestions call, so cancel affects only the latest request.
     */
    private Disposable mDisposable;

    @Override
    public void cancel() {
        // Null until a first request has subscribed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getQuestions(String sid, int page, int size, final OnResultListener<List<Question>, NetworkError> listener) {
        // sid selects the subject; page and size pass through unchanged.
        mApi.getQuestion(sid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Question>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Question>> respond) {
                        if (respond.isSuccessdful()) {
                            listener.onSuccess(respond.getData());
                        } else {
                            // The error is built with BaseRespond.getNetwork, as in
                            // AnswerCollectTaskImp, rather than from fields by hand.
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
