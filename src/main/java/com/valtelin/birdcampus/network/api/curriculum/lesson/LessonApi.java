/*
 * Declares, as a Retrofit service interface, the HTTP calls for one lesson named by a guid. These
 * cover paged questions and comments, materials, exercises, the lesson itself, video play
 * authorization, asking questions, and posting or deleting comments. Retrofit fills each
 * {placeholder} from the matching @Path argument and decodes responses into BaseRespond wrappers,
 * and Observable-returning calls send nothing until subscribed.
 */
package com.valtelin.birdcampus.network.api.curriculum.lesson;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface LessonApi {

    /**
     * index and size are written straight into the URL, so index 2 with size 10 ends in
     * /questions/2/10; the server gives them their paging meaning.
     */
    @GET("/api/kc/lesson/{guid}/questions/{index}/{size}")
    Observable<BaseRespond<List<Question>>> getQuestions(@Path("guid") String lessonGuid, @Path("index") int index, @Path("size") int size);

    /**
     * Sent as multipart/form-data: the caller builds every part, text fields and files alike, and
     * they go out in list order.
     */
    @Multipart
    @POST("/api/kc/lesson/{guid}/question")
    Observable<BaseRespond<Question>> ask(@Path("guid") String lessonId, @Part List<MultipartBody.Part> parts);

    /**
     * Same URL as getPlayAuth, declared with a plain BaseRespond return instead of an Observable.
     */
    @GET("/api/kc/video/playAuth/{guid}/{videoId}")
    BaseRespond<String> getPlayAuth2(@Path("guid") String lessonGuid, @Path("videoId") String videoId);

    /**
     * Same URL as getPlaySts, but Call<ResponseBody> leaves the body undecoded, so the caller
     * executes or enqueues the call and must close the body.
     */
    @GET("/api/kc/video/sts/{guid}")
    Call<ResponseBody> getPlaySts2(@Path("guid") String lessonGuid);

    @GET("/api/kc/video/playAuth/{guid}/{videoId}")
    Observable<BaseRespond<String>> getPlayAuth(@Path("guid") String lessonGuid, @Path("videoId") String videoId);

    @GET("/api/kc/video/sts/{guid}")
    Observable<BaseRespond<Sts>> getPlaySts(@Path("guid") String lessonGuid);

    @GET("/api/kc/lesson/{guid}/comment/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getComments(@Path("guid") String lessonGuid, @Path("index") int index, @Path("size") int size);

    @GET("/api/kc/lesson/{guid}/materials")
    Observable<BaseRespond<List<Material>>> getMaterials(@Path("guid") String lessonGuid);

    @GET("/api/kc/lesson/{guid}/exprecises")
    Observable<BaseRespond<List<Exercise>>> getExercise(@Path("guid") String lessonGuid);

    @GET("/api/kc/lesson/{guid}")
    Observable<BaseRespond<Lesson>> getLesson(@Path("guid") String lessonGuid);

    @POST("/api/kc/lesson/comment")
    Observable<BaseRespond<Comment>> comment(@Body Comment.Submit submit);

    @GET("/api/kc/lesson/comment/reply/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getReply(@Path("guid") String parentId, @Path("index") int index, @Path("size") int size);

    @HTTP(method = "DELETE", path = "/api/kc/lesson/comment", hasBody = true)
    Observable<BaseRespond<Boolean>> deleteComment(@Body Comment.Delete delete);


}
