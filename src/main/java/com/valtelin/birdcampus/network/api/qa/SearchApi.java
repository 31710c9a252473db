/*
 * Retrofit search endpoints: a suggestion lookup using a query string, paged keyword searches for
 * questions, subjects and labels, and a tag filter for questions. Except for the suggestion
 * lookup, each call places its keyword or tag, index and size in the URL path. Each returns an
 * RxJava Observable of BaseRespond that only requests when subscribed.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.model.entity.q.Label;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.SearchSuggest;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Unlike the other methods here, keyword travels in the query string, where Retrofit
     * percent-encodes it, for example ?keyword=a%20b&size=5.
     */
    @GET("/api/qa/search")
    Observable<BaseRespond<List<SearchSuggest>>> search(@Query("keyword")String keyword,
                                                        @Query("size")int size);

    /**
     * The tag name is percent-encoded as a single path segment, so a tag containing a slash stays
     * in one segment.
     */
    @GET("/api/qa/q/filter/tag/{tagname}/{index}/{size}")
    Observable<BaseRespond<List<Question>>> searchQuestionByTag(@Path("tagname")String tagname,
                                                                @Path("index")int index,
                                                                @Path("size")int size);

    /**
     * Retrofit percent-encodes path values, so keyword "a/b c" becomes a%2Fb%20c and remains one
     * segment; a null keyword makes Retrofit throw IllegalArgumentException when it builds the
     * request.
     */
    @GET("/api/qa/q/search/{keyword}/{index}/{size}")
    Observable<BaseRespond<List<Question>>> searchQuestion(@Path("keyword")String keyword,
                                                           @Path("index")int index,
                                                           @Path("size")int size);

    /**
     * Shares the huati path area with SubjectApi and returns Subject items rather than questions.
     */
    @GET("/api/qa/huati/search/{keyword}/{index}/{size}")
    Observable<BaseRespond<List<Subject>>> searchSubject(@Path("keyword")String keyword,
                                                         @Path("index")int index,
                                                         @Path("size")int size);

    @GET("/api/tag/search/{keyword}/{index}/{size}")
    Observable<BaseRespond<List<Label>>> searchLabel(@Path("keyword")String keyword,
                                                     @Path("index")int index,
                                                     @Path("size")int size);
}
