/*
 * Sends a course payment through the WeChat agent endpoint and returns the response body decoded
 * as a Bitmap. pay keeps the call in a field and enqueues it. A successful body goes through
 * ImageUtils and straight to onSuccess. An HTTP error becomes a NetworkError, and a transport
 * failure goes through ExceptionHandle.
 */
package com.valtelin.birdcampus.network.task.tpublic.agent;

import android.graphics.Bitmap;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.task.tpublic.PayAgentTask;
import com.valtelin.birdcampus.utils.ImageUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursePayAgentWeChat implements PayAgentTask<Bitmap> {

    private CoursePayApi mPayApi = GetRetrofit.getHttpsRetrofit().create(CoursePayApi.class);
    /**
     * Holds only the latest call; each pay replaces it, so cancel reaches just the newest request.
     */
    private Call mCall;

    @Override
    public void pay(final OnResultListener<Bitmap, NetworkError> onResultListener, Map<String, String> params) {
        mCall = mPayApi.payWayWechatAgent(params);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The body stream is decoded in one step, with no text read, and the Bitmap is
                    // passed on exactly as ImageUtils returns it.
                    Bitmap bitmap = ImageUtils.InputStream2Bitmap(response.body().byteStream());
                    onResultListener.onSuccess(bitmap);
                } else {
                    // The HTTP code sets both the code and the status, and the reason phrase
                    // becomes the message; a 404 yields code and status 404.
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
        // Guards against cancel being called before any pay has stored a call.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
