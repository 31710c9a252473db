/*
 * Retrofit endpoints under /api/qa/huati for Subject items. They cover follow and unfollow with a
 * JSON body, a single lookup, paged lists of recommended, followed and all subjects, and the
 * questions attached to one subject. Each returns an RxJava Observable that sends its request on
 * subscription.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.dto.SubjectFollowDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SubjectApi {
    @POST("/api/qa/huati/follow")
    Observable<BaseRespond<Boolean>> followSubject(@Body SubjectFollowDto dto);

    /**
     * Sends the same dto as followSubject, but as the body of a DELETE, which needs the generic
     * HTTP annotation with hasBody=true.
     */
    @HTTP(method = "DELETE", path = "/api/qa/huati/follow",hasBody = true)
    Observable<BaseRespond<Boolean>> unFollowSubject(@Body SubjectFollowDto dto);

    @GET("/api/qa/huati/recommend/{index}/{size}")
    Observable<BaseRespond<List<Subject>>> getRecommendSubjects(@Path("index")int index,
                                                                @Path("size")int size);

    /**
     * One string fills the segment whether it is an id or a name; as a single segment after huati,
     * it cannot match the two-segment getSubjects route.
     */
    @GET("/api/qa/huati/{idOrName}")
    Observable<BaseRespond<Subject>> getSubject(@Path("idOrName")String idOrName);

    /**
     * Returns a page of Question objects for the subject guid, using the three-segment questions
     * route.
     */
    @GET("/api/qa/huati/questions/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Question>>> getQuestion(@Path("guid")String guid,
                                                              @Path("index")int index,
                                                              @Path("size")int size);


    @GET("/api/qa/huati/followed/{index}/{size}")
    Observable<BaseRespond<List<Subject>>> getFollowSubjects(@Path("index")int index,
                                                             @Path("size")int size);

    /**
     * For example, getSubjects(2, 20) requests GET /api/qa/huati/2/20; the two numeric segments
     * keep it apart from the three-segment recommend and followed routes.
     */
    @GET("/api/qa/huati/{index}/{size}")
    Observable<BaseRespond<List<Subject>>> getSubjects(@Path("index")int index,
                                                       @Path("size")int size);

}
