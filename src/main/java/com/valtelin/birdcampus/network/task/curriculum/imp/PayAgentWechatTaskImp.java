/*
 * Requests a WeChat payment from the course pay API and returns the reply body to the listener as
 * a Bitmap. The request body is a JSON string with the PayDto's guid and userid, and the call runs
 * asynchronously through Retrofit's callback. HTTP error codes and transport failures both reach
 * onFailure as a NetworkError. The last enqueued Call is kept so cancel can stop it.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import android.graphics.Bitmap;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.curriculum.PayAgentWechatTask;
import com.valtelin.birdcampus.utils.ImageUtils;

import java.io.InputStream;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayAgentWechatTaskImp implements PayAgentWechatTask {

    private CoursePayApi mPayApi;
    private Call mCall;

    public PayAgentWechatTaskImp() {
        mPayApi = GetRetrofit.getHttpsRetrofit2().create(CoursePayApi.class);
    }

    @Override
    public void get(PayDto payDto, final OnResultListener<Bitmap, NetworkError> listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("guid", payDto.getGuid());
            object.put("userid", payDto.getUserid());
        } catch (JSONException e) {
        }

        String s = object.toString();
        mCall = mPayApi.payWayWechatAgent(s);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    InputStream inputStream = response.body().byteStream();
                    // ImageUtils decodes the stream, and whatever it returns goes to onSuccess
                    // with no further check.
                    Bitmap bitmap = ImageUtils.InputStream2Bitmap(inputStream);
                    listener.onSuccess(bitmap);
                } else {
                    // As in the Alipay task, the code fills both the constructor and setStatus,
                    // and the reason text becomes the message.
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
        // Calling cancel before any get does nothing, since mCall is still null.
        if (mCall != null){
            mCall.cancel();
        }
    }
}
