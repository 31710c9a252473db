/*
 * Declares the Retrofit endpoints for answers under /api/qa/a. Answers are posted and edited as
 * multipart forms, answers, comments and replies are read in pages, and favorite, thumb-up and
 * delete calls send JSON bodies. Each method returns an RxJava Observable of BaseRespond, so a
 * request is only sent once a caller subscribes. List calls take an index and size pair that is
 * written into the URL path. The leading slash on every path makes Retrofit resolve it from the
 * host root of the base URL.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.dto.CollectAnswerDto;
import com.valtelin.birdcampus.network.dto.CommonDto;
import com.valtelin.birdcampus.network.dto.PriseAnswerDto;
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

public interface AnswerApi {
    /**
     * Each element of parts becomes its own section of the multipart body, so the caller must
     * build the text and file parts beforehand. OkHttp's MultipartBody needs at least one part, so
     * an empty list fails when the request is built.
     */
    @Multipart
    @POST("/api/qa/a")
    Observable<BaseRespond<String>> answer(@Part List<MultipartBody.Part> parts);


    /**
     * Takes the same form shape as answer but posts to the modify path; the URL carries no id, so
     * the parts must identify the answer being edited.
     */
    @Multipart
    @POST("/api/qa/a/modify")
    Observable<BaseRespond<String>> modifyAnswer(@Part List<MultipartBody.Part> parts);


    /**
     * Ints are written as decimal text, so recommend(1, 10) requests GET /api/qa/a/recommend/1/10.
     */
    @GET("/api/qa/a/recommend/{index}/{size}")
    Observable<BaseRespond<List<AnswerItem>>> recommend(@Path("index") int index,
                                                        @Path("size") int size);


    @GET("/api/qa/a/{guid}")
    Observable<BaseRespond<Answer>> getAnswer(@Path("guid") String guid);


    /**
     * Returns a page of Answer objects for the guid, whereas getAnswer with a guid and no paging
     * segments returns a single Answer.
     */
    @GET("/api/qa/a/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Answer>>> getQuestionAnswer(@Path("guid") String guid,
                                                            @Path("index") int index,
                                                            @Path("size") int size);


    /**
     * Although declared here, it calls the question path /api/qa/q/invite and yields Question
     * items, not answers.
     */
    @GET("/api/qa/q/invite/{index}/{size}")
    Observable<BaseRespond<List<Question>>> inviteAnswer(@Path("index")int index,
                                                         @Path("size")int size);


    @GET("/api/qa/a/comment/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getAnswerComments(@Path("guid") String guid,
                                                             @Path("index") int index,
                                                             @Path("size") int size);

    /**
     * Uses the same paging shape as getAnswerComments; the extra reply segment keeps the two
     * routes apart.
     */
    @GET("/api/qa/a/comment/reply/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getReply(@Path("guid") String guid,
                                                    @Path("index") int index,
                                                    @Path("size") int size);

    @POST("/api/qa/a/comment")
    Observable<BaseRespond<Comment>> comment(@Body Comment.Submit submit);

    @POST("/api/qa/a/favorite")
    Observable<BaseRespond<Boolean>> collect(@Body CollectAnswerDto dto);

    /**
     * Retrofit's DELETE shortcut forbids a body, so the generic HTTP annotation with hasBody=true
     * is used to send the dto as JSON; every DELETE call below follows this pattern.
     */
    @HTTP(method = "DELETE",path = "/api/qa/a/favorite",hasBody = true)
    Observable<BaseRespond<Boolean>> cancelCollect(@Body CollectAnswerDto dto);


    /**
     * Declared with a raw BaseRespond, so callers get only the envelope with no typed payload;
     * unPrise works the same way.
     */
    @POST("/api/qa/a/thumbup")
    Observable<BaseRespond> prise(@Body PriseAnswerDto dto);

    @HTTP(method = "DELETE",path = "/api/qa/a/thumbup",hasBody = true)
    Observable<BaseRespond> unPrise(@Body PriseAnswerDto dto);

    @HTTP(method = "DELETE",path = "/api/qa/a",hasBody = true)
    Observable<BaseRespond<Boolean>> deleteAnswer(@Body CommonDto dto);


    @HTTP(method = "DELETE", path = "/api/qa/a/comment",hasBody = true)
    Observable<BaseRespond<Boolean>> deleteComment(@Body Comment.Delete delete);

    @GET("/api/qa/a/favorite/{index}/{size}")
    Observable<BaseRespond<List<AnswerItem>>> getCollectedAnswer(@Path("index") int index,
                                                                 @Path("size") int size);

    @GET("/api/qa/a/own/{index}/{size}")
    Observable<BaseRespond<List<AnswerItem>>> getOwnAnswer(@Path("index") int index,
                                                           @Path("size") int size);
}
