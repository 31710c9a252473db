/*
 * Changes a password from a phone, a code and a new password. modifyPassword fills a request
 * object and sends it through a UserApi built on the HTTPS Retrofit instance. It subscribes with
 * RxJava, so the request runs on the io scheduler and results arrive on the Android main thread. A
 * response marked successful passes its data to onSuccess. Otherwise its code and message become a
 * NetworkError, and errors from the stream are converted by ExceptionHandle.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.dto.ModifyPasswordDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.user.UserTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户
 */
public class UserTaskImp implements UserTask {

    /**
     * Created once in the constructor and reused for every call made through this instance.
     */
    private UserApi mApi;

    public UserTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(UserApi.class);
    }


    @Override
    public void modifyPassword(String phone, String code, String newPwd, OnResultListener<Boolean, NetworkError> onResultListener) {
        ModifyPasswordDto dto = new ModifyPasswordDto();
        dto.setPhone(phone);
        dto.setCode(code);
        dto.setNewPassword(newPwd);
        // subscribeOn moves the network call off the caller's thread, and observeOn brings every
        // callback back to the main thread, so the listener can update UI directly.
        mApi.modifyPassword(dto)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseRespond<Boolean> booleanBaseRespond) {
                        // A response can be delivered normally yet report failure, so success is
                        // judged from the body's flag; the failure branch builds a NetworkError
                        // from the server's code and message.
                        if (booleanBaseRespond.isSuccessdful()){
                            onResultListener.onSuccess(booleanBaseRespond.getData());
                        }else {
                            onResultListener.onFailure(new NetworkError(booleanBaseRespond.getCode(),booleanBaseRespond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors raised by the request stream arrive here instead of onNext and
                        // are mapped by ExceptionHandle, so the listener sees a NetworkError on
                        // both failure paths.
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void cancel() {

    }
}
