/*
 * Follows and unfollows a question through QuestionApi, sending a FollowQuestionDto that carries
 * the question id as eid and the given user id. Both requests run on the io scheduler and report
 * on the Android main thread, and both store their subscription in the single mDisposable field,
 * so cancel disposes only whichever subscribed last. A successful response yields true without
 * reading the body's data; a failed response is turned into a NetworkError built from its fields,
 * and a thrown error goes through ExceptionHandle.handleException.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.QuestionApi;
import com.valtelin.birdcampus.network.dto.FollowQuestionDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.FollowQuestionTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowQuestionTaskImp implements FollowQuestionTask {

    private QuestionApi mApi = GetRetrofit.getHttpsRetrofit().create(QuestionApi.class);
    /**
     * Overwritten by each follow and unFollow subscription.
     */
    private Disposable mDisposable;

    @Override
    public void cancel(){
        if(mDisposable!=null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void follow(String qid, String uid, final OnResultListener<Boolean, NetworkError> listener) {
        FollowQuestionDto dto = new FollowQuestionDto();
        // The question id travels in the dto's eid field.
        dto.setEid(qid);
        dto.setUserid(uid);
        mApi.follow(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond data) {
                        if (data.isSuccessdful()) {
                            // Success is reported as a constant true rather than any value taken
                            // from the response.
                            listener.onSuccess(true);
                        } else {
                            // This error carries code, message and status from the response.
                            listener.onFailure(new NetworkError(data.getCode(),data.getMessage(),data.getStatus()));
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

    @Override
    public void unFollow(String qid, String uid, final OnResultListener<Boolean, NetworkError> listener) {
        FollowQuestionDto dto = new FollowQuestionDto();
        dto.setEid(qid);
        dto.setUserid(uid);
        // Same pipeline as follow, sending the same dto shape to the unFollow endpoint.
        mApi.unFollow(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond data) {
                        if (data.isSuccessdful()) {
                            listener.onSuccess(true);
                        } else {
                            // Unlike follow, this error is built from code and message only,
                            // without status.
                            listener.onFailure(new NetworkError(data.getCode(), data.getMessage()));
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

    @Override
    public void getFollow(int page, int size, OnResultListener<List<Question>, NetworkError> listener) {

    }
}
