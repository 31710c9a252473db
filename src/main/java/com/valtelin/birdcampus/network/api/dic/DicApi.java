/*
 * Declares Retrofit GET endpoints for reference lists such as courses, provinces, grades, grade
 * types and publishers, each decoded into a BaseRespond holding a list and delivered as an RxJava
 * Observable.
 */
package com.valtelin.birdcampus.network.api.dic;

import com.valtelin.birdcampus.model.entity.ClassifySubject;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DicApi {

    @GET("/api/dic/courses")
    Observable<BaseRespond<List<GradeSubject>>> getClassifySubjects();

    /**
     * Requests the same /api/dic/courses URL as getClassifySubjects; only the element type the
     * response is decoded into differs.
     */
    @GET("/api/dic/courses")
    Observable<BaseRespond<List<ClassifySubject>>> getClassifySubjectList();

    @GET("/api/dic/provinces")
    Observable<BaseRespond<List<Province>>> province();

    @GET("/api/dic/grades")
    Observable<BaseRespond<List<TypeGroup>>> grade();

    @GET("/api/dic/gradetypes")
    Observable<BaseRespond<List<TypeGroup>>> gradeTypes();

    /**
     * gradeId becomes a path segment, so grade 7 requests /api/dic/courses/7.
     */
    @GET("/api/dic/courses/{gradeId}")
    Observable<BaseRespond<List<Subject>>> getGradeSubject(@Path("gradeId") int gradeId);

    @GET("/api/dic/publishers")
    Observable<BaseRespond<List<Publisher>>> publishers();
}
