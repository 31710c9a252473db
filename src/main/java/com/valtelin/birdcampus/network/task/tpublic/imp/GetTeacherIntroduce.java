/*
 * Loads a teacher's introduction text with its own RxJava subscription instead of the
 * SingleTaskExecute helper. get runs the TeacherApi request on an IO thread and observes it on the
 * Android main thread. It hands the listener either the introduction text, a fixed placeholder
 * when that text is empty, or a NetworkError. The disposable captured on subscription is shared
 * with cancel, which uses it to stop a request that is still pending.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.TeacherApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.tpublic.GetContentTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetTeacherIntroduce implements GetContentTask {

    /**
     * This field is set in onSubscribe and read by cancel; it holds only the latest subscription,
     * so a second get replaces the handle to the first.
     */
    protected Disposable mDisposable;

    /**
     * The service is created from the HTTPS Retrofit instance once, when each task object is
     * constructed, and that object reuses it for every get call.
     */
    private TeacherApi mTeacherApi = GetRetrofit.getHttpsRetrofit().create(TeacherApi.class);

    @Override
    public void get(String teacherId, final OnResultListener<String, NetworkError> listener) {

        // The network call runs on Schedulers.io and results are observed on the main thread, so
        // the listener callbacks can update the UI directly.
        mTeacherApi.getTeacher(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Teacher>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Teacher> respond) {
                        if (respond.isSuccessdful()) {
                            String data = respond.getData().getIntroduce();
                            // TextUtils.isEmpty treats null and "" alike, so a teacher with no
                            // introduction gets the fixed placeholder text instead of an empty
                            // result.
                            String introduce = TextUtils.isEmpty(data) ? "暂无介绍" : data;
                            listener.onSuccess(introduce);
                        } else {
                            // A response the server marks as unsuccessful is turned into a
                            // NetworkError by BaseRespond.getNetwork, so the listener receives the
                            // same error type as for transport failures.
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and parsing errors arrive here instead of onNext, and
                        // ExceptionHandle converts them to a NetworkError for the listener.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void cancel() {
        // The null check covers cancel being called before any get has subscribed, and the
        // isDisposed check skips a subscription that was already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
