/*
 * Retrofit reads for a teacher, keyed by userid: the Teacher record and paged lists of the
 * articles, topics and courses the teacher published. The Java parameters pageIndex and pageSize
 * are bound to the index and size path tokens by their Path annotations, not by their names.
 */
package com.valtelin.birdcampus.network.api.user;

import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TeacherApi {

    @GET("/api/user/teacher/{userid}")
    Observable<BaseRespond<Teacher>> getTeacher(@Path("userid") String userid);


    /**
     * For example, getPublishArticle("t1", 1, 10) requests GET /api/user/teacher/t1/articles/1/10.
     */
    @GET("/api/user/teacher/{userid}/articles/{index}/{size}")
    Observable<BaseRespond<List<Article>>> getPublishArticle(@Path("userid")String userid,
                                                               @Path("index") int pageIndex ,
                                                               @Path("size") int pageSize);

    /**
     * Unlike the other teacher calls, this route sits under /api/kc/topics instead of
     * /api/user/teacher.
     */
    @GET("/api/kc/topics/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Topic>>> getPublishTopic(@Path("userid") String userid,
                                                               @Path("index") int pageIndex,
                                                               @Path("size") int pageSize);

    /**
     * The parameter is spelled userId, but the Path annotation still binds it to the userid token.
     */
    @GET("/api/user/teacher/{userid}/courses/{index}/{size}")
    Observable<BaseRespond<List<CourseItem>>> getPublishCourse(@Path("userid")String userId,
                                                               @Path("index") int pageIndex,
                                                               @Path("size") int pageSize);
}
