package com.valtelin.birdcampus.network;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances. Requests to the app's backend (NetWorkConstants.BASE_URL, read at
 * each call) carry the logged-in user's token as the "token" query parameter, as the app's web
 * pages take it; requests to other hosts carry nothing of the user's.
 */
public class GetRetrofit {
    public static final String TOKEN = "token";

    private static final OkHttpClient sClient = new OkHttpClient();

    private static final OkHttpClient sUserClient = sClient.newBuilder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String token = UserInfoStoreUtils.getToken();
                if (!TextUtils.isEmpty(token)) {
                    HttpUrl url = request.url().newBuilder().setQueryParameter(TOKEN, token).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    private static Retrofit sRetrofit;
    private static Retrofit sRetrofit2;

    /**
     * Backend calls that return RxJava2 Observables (or plain Calls), with bodies in JSON.
     */
    public static synchronized Retrofit getHttpsRetrofit() {
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(NetWorkConstants.BASE_URL)) {
            sRetrofit = builder(NetWorkConstants.BASE_URL, sUserClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Backend calls that return plain Calls only.
     */
    public static synchronized Retrofit getHttpsRetrofit2() {
        if (sRetrofit2 == null || !sRetrofit2.baseUrl().toString().equals(NetWorkConstants.BASE_URL)) {
            sRetrofit2 = builder(NetWorkConstants.BASE_URL, sUserClient).build();
        }
        return sRetrofit2;
    }

    /**
     * Calls to another host (such as WeChat's API), without the user's token.
     */
    public static Retrofit create(String baseUrl) {
        return builder(baseUrl, sClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Retrofit.Builder builder(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());
    }
}
