/*
 * Declares Retrofit endpoints for exercise content: course lists, books, chapters, a chapter's
 * exercises, one item's question and answer, and posting a correction. Ids travel as path segments
 * and every call returns an Observable of BaseRespond.
 */
package com.valtelin.birdcampus.network.api.exercise;

import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.dto.CorrectDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExerciseApi {

    @GET("/api/ex/chapters/{id}")
    Observable<BaseRespond<List<Chapter>>> getChapter(@Path("id") int bookId);

    @GET("/api/ex/exercise/{id}")
    Observable<BaseRespond<List<Exercise>>> getChapterExercises(@Path("id") int chapterId);

    @GET("/api/ex/courses/{id}")
    Observable<BaseRespond<List<Course>>> getCourse(@Path("id") int categoryId);

    /**
     * The three ints fill the path in the order type, course, publisher; 1, 3, 5 gives
     * /api/ex/books/1/3/5.
     */
    @GET("/api/ex/books/{type}/{course}/{publisher}")
    Observable<BaseRespond<List<Book>>> getBooks(@Path("type") int categoryId, @Path("course") int courseId, @Path("publisher") int publisher);

    /**
     * Unlike the other lookups here, this id is a String, inserted into the path as given.
     */
    @GET("/api/ex/exercise/item/{id}")
    Observable<BaseRespond<EQuestionAnswer>> getEQuestionAnswer(@Path("id") String id);

    /**
     * CorrectDto is serialized by the Retrofit converter as the request body; the Boolean reports
     * the outcome.
     */
    @POST("/api/ex/exercise/adjust")
    Observable<BaseRespond<Boolean>> correct(@Body CorrectDto dto);

}
