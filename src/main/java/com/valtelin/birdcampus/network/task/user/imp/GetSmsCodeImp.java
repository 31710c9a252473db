/*
 * Requests an SMS verification code for a phone number from one endpoint, in three variants that
 * differ only in the scene number put into the request body (0, 1 or 2). Each variant runs the
 * call on an IO thread, switches to the main thread, and turns the reply into one listener
 * callback. That callback is success when the reply reports success, otherwise a NetworkError
 * built from the reply's code and message, or from the thrown error.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.GetSmsCodeApi;
import com.valtelin.birdcampus.network.dto.PhoneDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.user.GetSmsCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetSmsCodeImp implements GetSmsCode {
    /**
     * Created once per instance from the shared HTTPS Retrofit and reused by all three requests.
     */
    private GetSmsCodeApi mApi;

    public GetSmsCodeImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(GetSmsCodeApi.class);
    }


    @Override
    public void getRegisterSmsCode(String phone, final OnResultListener<BaseRespond,NetworkError> listener) {
        PhoneDto dto = new PhoneDto();
        // Scene 0 is what separates this request from the other two; the phone and endpoint are
        // the same.
        dto.setScene(0);
        dto.setPhone(phone);
        // subscribeOn(io) makes the network work start on an IO thread, and observeOn(mainThread)
        // makes the listener run on the Android main thread, where UI can be touched.
        mApi.getSmsCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond respond) {
                        // A reply that arrives but reports failure still goes to onFailure,
                        // carrying the server's code and message rather than an exception.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond);
                        }else{
                            listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Transport or parsing errors are converted to a NetworkError by
                        // ExceptionHandle, so on failure the listener receives a NetworkError in
                        // both paths.
                        listener.onFailure(ExceptionHandle.handleException(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void geModifySmsCode(String phone, final OnResultListener<BaseRespond,NetworkError> listener) {
        PhoneDto dto = new PhoneDto();
        // Scene 1; otherwise identical to the register request.
        dto.setScene(1);
        dto.setPhone(phone);
        mApi.getSmsCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond respond) {
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond);
                        }else{
                            listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        listener.onFailure(ExceptionHandle.handleException(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBindPhoneCode(String phone, final OnResultListener<BaseRespond,NetworkError> listener) {
        PhoneDto dto = new PhoneDto();
        // Scene 2; otherwise identical to the register request.
        dto.setScene(2);
        dto.setPhone(phone);
        mApi.getSmsCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRespond respond) {
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond);
                        }else{
                            listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        listener.onFailure(ExceptionHandle.handleException(throwable));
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
