/*
 * Two Retrofit GETs for curriculum search, a paged CourseItem search and keyword suggestions; both
 * put the keyword into the URL path, where Retrofit URL-encodes it.
 */
package com.valtelin.birdcampus.network.api.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CurriculumSearchApi {

    //获取指定关键字的课程列表
    @GET("/api/kc/search/{keyword}/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> search(@Path("keyword") String keyword,
                                                     @Path("index")int pageIndex,
                                                     @Path("size") int pageSize);

    /**
     * Not paged: its only number is size, sent as the last path segment, and its result is a list
     * of plain strings, not CourseItem objects.
     */
    @GET("/api/kc/associate/{keyword}/{size}")
    Observable<BaseRespond<List<String>>> associate(@Path("keyword") String keyword,
                                                    @Path("size") int size);
}
