/*
 * Declares Retrofit GET endpoints that feed the home screen: carousel banners, blocks filtered by
 * grade, a topic by guid, and several paged course and item lists. Each returns an RxJava
 * Observable of BaseRespond, so a request starts only when subscribed.
 */
package com.valtelin.birdcampus.network.api.homepage;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomepageApi {

    @GET("/api/home/carousels")
    Observable<BaseRespond<List<HomepageBanner>>> getBanner();

    /**
     * grade is a query parameter; Retrofit skips null query values, so a null grade requests
     * /api/home/blocks with no query string.
     */
    @GET("/api/home/blocks")
    Observable<BaseRespond<List<HomepageBlock>>> getBlocks(@Query("grade") String grade);

    @GET("/api/home/topic/{guid}")
    Observable<BaseRespond<List<HomepageTopic>>> getTopic(@Path("guid") String guid);

    /**
     * The module guid plus index and size form the path, e.g. /api/home/module/abc/courses/1/20
     * for guid abc, index 1, size 20.
     */
    @GET("/api/home/module/{guid}/courses/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getModuleCourse(@Path("guid") String guid, @Path("index") int index, @Path("size") int size);

    @GET("/api/home/jx/items/{index}/{size}")
    Observable<BaseRespond<List<DayChoice>>> getDayChoice(@Path("index") int index, @Path("size") int size);

    /**
     * Served under /api/kc rather than /api/home, yet decoded into the same CourseItem list as
     * getModuleCourse.
     */
    @GET("/api/kc/excellent/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getChoicenessCourse(@Path("index") int index, @Path("size") int size);

}
