/*
 * Requests an Alipay payment from the course pay API and returns the reply body as text. get
 * writes the PayDto's guid and userid into a JSON string, enqueues the call asynchronously, and
 * reads the body line by line before calling onSuccess. HTTP error codes and transport failures
 * both reach onFailure as a NetworkError. The last enqueued Call is kept so cancel can stop it.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.curriculum.PayAgentAlipayTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayAgentAlipayTaskImp implements PayAgentAlipayTask {

    private CoursePayApi mPayApi;
    /**
     * Holds only the latest call; a second get replaces it, so cancel then reaches only the newer
     * request.
     */
    private Call mCall;

    public PayAgentAlipayTaskImp() {
        mPayApi = GetRetrofit.getHttpsRetrofit2().create(CoursePayApi.class);
    }

    @Override
    public void get(PayDto payDto, final OnResultListener<String, NetworkError> listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("guid", payDto.getGuid());
            object.put("userid", payDto.getUserid());
        } catch (JSONException e) {
        }

        mCall = mPayApi.payWayAlipayAgent(object.toString());
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    // Line endings are rebuilt as '\n' after every line, so a body of "a\r\nb"
                    // comes out as "a\nb\n".
                    BufferedReader in = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    StringBuilder out = new StringBuilder();
                    String line;
                    try {
                        while ((line = in.readLine()) != null) {
                            out.append(line);
                            out.append('\n');
                        }
                    } catch (IOException e) {
                        // Returning here stops onSuccess from also being called with a partly read
                        // body.
                        listener.onFailure(ExceptionHandle.handleException(e));
                        return;
                    }
                    listener.onSuccess(out.toString());
                } else {
                    // The HTTP code goes into the error twice, through the constructor and
                    // setStatus, and the message is the status line's reason text.
                    NetworkError error = new NetworkError(response.code());
                    error.setMessage(response.message());
                    error.setStatus(response.code());
                    listener.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure(ExceptionHandle.handleException(t));
            }
        });

    }

    @Override
    public void cancel() {
        if (mCall != null){
            mCall.cancel();
        }
    }

}
