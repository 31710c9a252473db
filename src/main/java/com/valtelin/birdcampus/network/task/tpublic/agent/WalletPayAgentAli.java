/*
 * Sends a wallet payment through the Alipay agent endpoint of WalletApi and returns the response
 * body to the listener as a String. pay creates the call from the parameter map, stores it and
 * enqueues it. On success the body is collected line by line; a non-2xx status becomes a
 * NetworkError, and a transport failure is converted by ExceptionHandle. cancel aborts the stored
 * call.
 */
package com.valtelin.birdcampus.network.task.tpublic.agent;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.tpublic.PayAgentTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPayAgentAli implements PayAgentTask<String> {

    /**
     * The WalletApi proxy is created per instance from GetRetrofit's HTTPS Retrofit.
     */
    private WalletApi api = GetRetrofit.getHttpsRetrofit().create(WalletApi.class);
    /**
     * Stores the last call made by pay. Inside onResponse and onFailure the callback's own call
     * parameter shadows this field.
     */
    private Call call;

    @Override
    public void pay(final OnResultListener<String, NetworkError> onResultListener, Map<String, String> params) {
        call = api.payAliAgent(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    BufferedReader bf = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // An IOException stops the read early. It goes to onFailure, and onSuccess is
                    // not called.
                    try {
                        // Terminators are dropped by readLine and each line gets '\n' appended, so
                        // a body "x\ny" without a final newline still ends as "x\ny\n".
                        while ((line = bf.readLine()) != null) {
                            builder.append(line);
                            builder.append('\n');
                        }
                    } catch (IOException e) {
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                        return;
                    }
                    onResultListener.onSuccess(builder.toString());
                } else {
                    // The HTTP code is used as both the constructor value and the status, and the
                    // reason phrase is the message; a 401 gives code and status 401.
                    NetworkError error = new NetworkError(response.code());
                    error.setMessage(response.message());
                    error.setStatus(response.code());
                    onResultListener.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResultListener.onFailure(ExceptionHandle.handleException(t));
            }
        });
    }

    @Override
    public void cancel() {
        // Without this check, a cancel made before the first pay would hit a null field.
        if (call != null) {
            call.cancel();
        }
    }
}
