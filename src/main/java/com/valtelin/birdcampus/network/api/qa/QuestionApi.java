/*
 * Retrofit endpoints for questions: posting one as a multipart form, following or unfollowing one
 * with a JSON body, and loading one by guid. Each is returned as an RxJava Observable that sends
 * its request only when it is subscribed.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.dto.FollowQuestionDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface QuestionApi {
    @Multipart
    @POST("/api/qa/q")
    Observable<BaseRespond<Question>> ask(@Part List<MultipartBody.Part> parts);

    @POST("/api/qa/q/follow")
    Observable<BaseRespond> follow(@Body FollowQuestionDto dto);

    /**
     * The DELETE needs a body, so it uses the generic HTTP annotation instead of the DELETE
     * shortcut, which rejects one.
     */
    @HTTP(method = "DELETE",path = "/api/qa/q/follow",hasBody = true)
    Observable<BaseRespond> unFollow(@Body FollowQuestionDto dto);

    @GET("/api/qa/q/{guid}")
    Observable<BaseRespond<Question>> getQuestion(@Path("guid") String guid);

}
