/*
 * Fetches either one subject by id or a page of subjects through a Retrofit SubjectApi. Each
 * request runs on the RxJava io scheduler and delivers its outcome on the Android main thread. A
 * successful BaseRespond passes its data to the listener. A failed response or a transport error
 * becomes a NetworkError for onFailure. Both methods store their subscription in the single shared
 * mDisposable, which cancel() disposes.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.GetSubjectTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetSubjectTaskImp implements GetSubjectTask {

    private SubjectApi mApi;
    /**
     * Holds the subscription of the most recently started request; each call overwrites it, so
     * cancel() stops only the latest one.
     */
    private Disposable mDisposable;

    public GetSubjectTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(SubjectApi.class);
    }

    @Override
    public void cancel() {
        // The null check covers a cancel() made before any request has subscribed, and the
        // isDisposed check skips a subscription that has already stopped.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getSubject(String subjectId, final OnResultListener<Subject, NetworkError> onResultListener) {
        // subscribeOn puts the network work on the io pool, while observeOn moves every callback,
        // listener calls included, onto the main thread, so the listener may update UI directly.
        mApi.getSubject(subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Subject>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Subject> respond) {
                        // A response that arrives but reports failure still comes through onNext,
                        // so the server-side error is mapped here by BaseRespond.getNetwork rather
                        // than in onError.
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            onResultListener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and parsing failures arrive here, and ExceptionHandle turns
                        // them into the same NetworkError type the listener gets for server-side
                        // failures.
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSubjects(int page, int size, final OnResultListener<List<Subject>, NetworkError> onResultListener) {
        // page and size are sent unchanged, with the same threading and error mapping as
        // getSubject.
        mApi.getSubjects(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Subject>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Subject>> respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            onResultListener.onFailure(BaseRespond.getNetwork(respond));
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
