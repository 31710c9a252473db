/*
 * Retrofit reads of another user's public data, keyed by userid: answers, courses, saved course
 * lists, followed questions, favorite topics and the UserInfo record. The paged calls put userid,
 * index and size in the path, and the routes span the qa, kc and user areas of the server. Each
 * returns an RxJava Observable of BaseRespond.
 */
package com.valtelin.birdcampus.network.api.user;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NormalUserApi {

    /**
     * For example, getAnswers("u1", 1, 20) requests GET /api/qa/a/user/u1/1/20; the userid is
     * percent-encoded as one path segment.
     */
    @GET("/api/qa/a/user/{userid}/{index}/{size}")
    Observable<BaseRespond<List<AnswerItem>>> getAnswers(@Path("userid") String userid,
                                                         @Path("index")int index,
                                                         @Path("size")int size);

    /**
     * Courses come back as Timetable items, not as the Courselist type used by getCourselist.
     */
    @GET("/api/kc/user/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Timetable>>> getCourse(@Path("userid") String userid,
                                                       @Path("index")int index,
                                                       @Path("size")int size);


    @GET("/api/kc/manual/favorites/user/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Courselist>>> getCourselist(@Path("userid") String userid,
                                                            @Path("index")int index,
                                                            @Path("size")int size);

    /**
     * Returns the questions that the user follows, as Question items from the q/followed route.
     */
    @GET("/api/qa/q/followed/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Question>>> getQuestion(@Path("userid") String userid,
                                                        @Path("index")int index,
                                                        @Path("size")int size);


    /**
     * Topic favorites are read from the kc area, as are the two course calls above.
     */
    @GET("/api/kc/topic/favorites/user/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Topic>>> getTopics(@Path("userid") String userid,
                                                   @Path("index")int index,
                                                   @Path("size")int size);

    /**
     * Not paged; it returns a single UserInfo for the userid.
     */
    @GET("/api/user/info/{userid}")
    Observable<BaseRespond<UserInfo>> getUser(@Path("userid") String userid);

}
