/*
 * Retrofit calls for single courses and for the caller's own courses. Per-course reads take the
 * course guid as the path segment after /api/kc: details, lesson catalogue, exercises, paged
 * questions, paged comments and materials. The caller's own courses come back as paged Timetable
 * lists, split into visible and hidden. hideCourse POSTs a CourseHideDto to the hidden path, and
 * recoverCourse DELETEs the same body from that path. Comments are posted and deleted under
 * /api/kc/course/comment, and replies are paged by comment guid. Each call emits a BaseRespond
 * through an RxJava Observable.
 */
package com.valtelin.birdcampus.network.api.curriculum.course;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.dto.CourseHideDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CourseApi {

    /**
     * 获取课程详情数据
     */
    @GET("/api/kc/{guid}")
    Observable<BaseRespond<Course>> get(@Path("guid") String guid);

    /**
     * 获取课程目录
     */
    @GET("/api/kc/{guid}/lessons")
    Observable<BaseRespond<List<CourseCatalog>>> catalog(@Path("guid") String guid);

    /**
     * 获取我的课程
     */
    @GET("/api/kc/own/{index}/{size}")
    Observable<BaseRespond<List<Timetable>>> getTabletime(@Path("index") int pageIndex,
                                                          @Path("size") int pageSize);

    /**
     * 隐藏课程
     */
    @POST("/api/kc/own/hidden")
    Observable<BaseRespond<Boolean>> hideCourse(@Body CourseHideDto dto);

    /**
     * 恢复被隐藏的课程
     */
    @HTTP(method = "DELETE", path = "/api/kc/own/hidden", hasBody = true)
    Observable<BaseRespond<Boolean>> recoverCourse(@Body CourseHideDto dto);

    /**
     * 获取隐藏的课程
     */
    @GET("/api/kc/own/hidden/{index}/{size}")
    Observable<BaseRespond<List<Timetable>>> getHideTabletime(@Path("index") int pageIndex,
                                                          @Path("size") int pageSize);

    /**
     * 获取指定课程的习题
     */
    @GET("/api/kc/{guid}/exprecises")
    Observable<BaseRespond<List<Exercise>>> getExercise(@Path("guid") String guid);

    /**
     * 获取指定课程的提问
     */
    @GET("/api/kc/{guid}/questions/{index}/{size}")
    Observable<BaseRespond<List<Question>>> getQuestion(@Path("guid") String guid,
                                                        @Path("index") int pageIndex,
                                                        @Path("size") int pageSize);


    /**
     * 获取课程评论
     */
    @GET("/api/kc/{guid}/comment/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getComments(@Path("guid") String guid,
                                                       @Path("index") int pageIndex,
                                                       @Path("size") int pageSize);

    /**
     * 发表评论
     */
    @POST("/api/kc/course/comment")
    Observable<BaseRespond<Comment>> comment(@Body Comment.Submit submit);


    /**
     * 删除评论
     */
    @HTTP(method = "DELETE", path = "/api/kc/course/comment", hasBody = true)
    Observable<BaseRespond<Boolean>> deleteComment(@Body Comment.Delete delete);

    /**
     * 获取评论回复
     */
    @GET("/api/kc/course/comment/reply/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getReply(@Path("guid") String guid,
                                                    @Path("index") int pageIndex,
                                                    @Path("size") int pageSize);

    /**
     * 获取课程资料
     */
    @GET("/api/kc/{guid}/materials")
    Observable<BaseRespond<List<Material>>> getMaterials(@Path("guid") String guid);
}
