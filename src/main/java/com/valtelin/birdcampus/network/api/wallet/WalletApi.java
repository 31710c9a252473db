/*
 * Retrofit interface for the wallet endpoints: wallet info, recharge through two payment channels,
 * trade history paging, recharge by code, and recharge rules. Most methods return RxJava
 * Observables wrapped in BaseRespond, while the two agent variants return a raw
 * Call<ResponseBody>, so the caller reads and parses the body itself.
 */
package com.valtelin.birdcampus.network.api.wallet;

import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WalletApi {

    @GET("/api/wallet/info")
    Observable<BaseRespond<Wallet>> getWalletInfo();

    @POST("/api/wallet/recharge/wx")
    Observable<BaseRespond<Map<String,String>>> payWechat(@Body WalletApi.RechargeRequest requ);

    @POST("/api/wallet/recharge/wx/other")
    Call<ResponseBody> payWecahtAgent(@Body Map<String,String> post);

    @POST("/api/wallet/recharge/zfb")
    Observable<BaseRespond<String>> payAli(@Body RechargeRequest requ);

    @POST("/api/wallet/recharge/zfb/other")
    Call<ResponseBody> payAliAgent(@Body Map<String,String> post);

    @GET("/api/wallet/trades/{index}/{size}")
    Observable<BaseRespond<List<WalletTrade>>> trades(@Path("index") int index, @Path("size") int size);

    @POST("/api/wallet/recharge/code")
    Observable<BaseRespond<Object>> rechargeByCode(@Body Map<String,String> code);

    @GET("/api/wallet/recharge/settings/2")
    Observable<BaseRespond<List<RechargeRule>>> getRechargeRule();


    /**
     * Body object sent by both payWechat and payAli; its two public fields carry the amount and
     * the product for the request.
     */
    class RechargeRequest{
        public int money;
        public String product;

    }
}
