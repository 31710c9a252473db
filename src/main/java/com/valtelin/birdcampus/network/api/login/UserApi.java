/*
 * Declares Retrofit endpoints for the signed-in user: reward info with paged gains and records,
 * cash and wallet applications, avatar, nickname, grade, password and city edits, motto reads and
 * saves, and a paged list of followed questions. The nested Cash class is the body of both reward
 * applications. Every call returns an RxJava Observable of BaseRespond.
 */
package com.valtelin.birdcampus.network.api.login;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.network.dto.ModifyAddressDto;
import com.valtelin.birdcampus.network.dto.ModifyGradeDto;
import com.valtelin.birdcampus.network.dto.ModifyNicknameDto;
import com.valtelin.birdcampus.network.dto.ModifyPasswordDto;
import com.valtelin.birdcampus.network.dto.MottoDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * Declared inside the interface, so it is implicitly public and static and needs no UserApi
     * instance; the converter serializes its two fields as the body of cash and recharge.
     */
    class Cash {
        private long money;
        private String userid;

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    @GET("/api/user/reward/info")
    Observable<BaseRespond<Reward>> getReward();

    /**
     * index and size are path segments, e.g. /api/user/reward/gain/1/20.
     */
    @GET("/api/user/reward/gain/{index}/{size}")
    Observable<BaseRespond<List<RewardGain>>> getRewardGains(@Path("index") int index, @Path("size") int size);

    @GET("/api/user/reward/record/{index}/{size}")
    Observable<BaseRespond<List<RewardBatch>>> getRewardBatch(@Path("index") int index, @Path("size") int size);

    @POST("/api/user/reward/apply/cash")
    Observable<BaseRespond<Boolean>> cash(@Body Cash cash);

    /**
     * Sends the same Cash body as cash but declares its result as Object, so the payload is
     * decoded without a fixed type.
     */
    @POST("/api/user/reward/apply/wallet")
    Observable<BaseRespond<Object>> recharge(@Body Cash cash);

    /**
     * Multipart upload: the caller supplies ready-made parts and the response carries a String.
     */
    @POST("/api/user/avatar")
    @Multipart
    Observable<BaseRespond<String>> modifyAvatar(@Part List<MultipartBody.Part> image);

    @PUT("/api/user/nickname")
    Observable<BaseRespond<Boolean>> modifyNickname(@Body ModifyNicknameDto dto);

    @PUT("/api/user/grade")
    Observable<BaseRespond<Boolean>> modifyGrade(@Body ModifyGradeDto dto);

    @PUT("/api/user/pwd")
    Observable<BaseRespond<Boolean>> modifyPassword(@Body ModifyPasswordDto dto);

    @GET("/api/user/motto")
    Observable<BaseRespond<String>> getMotto();

    /**
     * Differs from getMotto only by the /own path segment; both return a single String.
     */
    @GET("/api/user/motto/own")
    Observable<BaseRespond<String>> getUserMotto();

    @POST("/api/user/motto")
    Observable<BaseRespond<Boolean>> saveMotto(@Body MottoDto dto);

    @PUT("/api/user/city")
    Observable<BaseRespond<Boolean>> modifyAddress(@Body ModifyAddressDto dto);

    /**
     * Lives under /api/qa rather than /api/user, yet uses the same index/size path paging as the
     * reward lists.
     */
    @GET("/api/qa/q/followed/{index}/{size}")
    Observable<BaseRespond<List<Question>>> getFollowQuestion(@Path("index") int index, @Path("size") int size);


}
