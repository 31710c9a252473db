/*
 * Retrofit calls that return pages of CourseItem for the curriculum index: by grade type and
 * course type, by grade through a separate grade path, and recommended courses. Paging numbers go
 * into the path. The recommended call is different: it sends its grade as a query parameter, and
 * its index and size are still path segments.
 */
package com.valtelin.birdcampus.network.api.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CurriculumIndexApi {

    //获取指定年级的课程列表
    @GET("/api/kc/{gradeType}/{course}/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getCourseBySubject(@Path("gradeType") int gradeType,
                                                                 @Path("course")int courseTypeId,
                                                                 @Path("index")int pageIndex,
                                                                 @Path("size")int pageSize);

    /**
     * Takes the same kinds of values as getCourseBySubject but adds a literal grade segment to the
     * path, so the two calls reach different routes; the gradeType argument fills the grade
     * placeholder.
     */
    @GET("/api/kc/grade/{grade}/{course}/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getSubjectCourse(@Path("grade")int gradeType,
                                                               @Path("course")int courseTypeId,
                                                               @Path("index")int pageIndex,
                                                               @Path("size") int pageSize);

    //获取推荐的课程
    @GET("/api/kc/recommend/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getRecommendCourse(@Path("index")int pageindex,
                                                                 @Path("size") int pageSize,
                                                                 @Query("grade") int grade);

}
