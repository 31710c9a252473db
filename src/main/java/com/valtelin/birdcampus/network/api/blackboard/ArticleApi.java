/*
 * Maps the blackboard article endpoints to Retrofit calls, each returning an RxJava Observable of
 * BaseRespond. The listing calls (all articles, per subject, favourites, search, comments and
 * comment replies) put the page index and page size into the URL path, not the query string.
 * Favourite and thumb-up actions come in pairs: a POST adds and a DELETE removes, and both send
 * the same ArticleIdDto body. Comments are posted with Comment.Submit and deleted with
 * Comment.Delete.
 */
package com.valtelin.birdcampus.network.api.blackboard;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.dto.ArticleIdDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ArticleApi {

    //获取帖子列表
    @GET("/api/bb/articles/{pageIndex}/{pageSize}")
    Observable<BaseRespond<List<Article>>> getArticles(@Path("pageIndex")int pageIndex,
                                                       @Path("pageSize")int pageSize);


    //获取指定话题下的帖子列表
    @GET("/api/bb/articles/subject/{sid}/{pageIndex}/{pageSize}")
    Observable<BaseRespond<List<Article>>> getSubjectArticles(@Path("sid")int sid,
                                                              @Path("pageIndex")int pageIndex,
                                                              @Path("pageSize")int pageSize);

    //我收藏的帖子列表
    @GET("/api/bb/articles/favorite/{pageIndex}/{pageSize}")
    Observable<BaseRespond<List<Article>>> getCollectArticles(@Path("pageIndex")int pageIndex,
                                                              @Path("pageSize")int pageSize);

    //收藏帖子
    @POST("/api/bb/article/favorite")
    Observable<BaseRespond<Boolean>> collect(@Body ArticleIdDto dto);

    //取消收藏帖子
    @HTTP(method = "DELETE",path = "/api/bb/article/favorite", hasBody = true)
    Observable<BaseRespond<Boolean>> cancelCollect(@Body ArticleIdDto dto);

    //点赞
    @POST("/api/bb/article/thumbup")
    Observable<BaseRespond<Boolean>> prise(@Body ArticleIdDto dto);

    //取消点赞
    @HTTP(method = "DELETE",path = "/api/bb/article/thumbup", hasBody = true)
    Observable<BaseRespond<Boolean>> unPrise(@Body ArticleIdDto dto);

    //根据ID获取帖子
    @GET("/api/bb/article/{guid}")
    Observable<BaseRespond<Article>> getArticle(@Path("guid") String guid);

    //获取帖子的评论
    @GET("/api/bb/article/comment/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getComments(@Path("guid") String guid,
                                                       @Path("index")int pageIndex,
                                                       @Path("size")int pageSize);

    //发表评论
    @POST("/api/bb/article/comment")
    Observable<BaseRespond<Comment>> submitComment(@Body Comment.Submit submit);

    //删除评论
    @HTTP(method = "DELETE",path = "/api/bb/article/comment", hasBody = true)
    Observable<BaseRespond<Boolean>> deleteComment(@Body Comment.Delete delete);


    //获取帖子评论的回复
    @GET("/api/bb/article/comment/reply/{guid}/{index}/{size}")
    Observable<BaseRespond<List<Comment>>> getCommentReply(@Path("guid") String commentId,
                                                                  @Path("index")int pageIndex,
                                                                  @Path("size")int pageSize);

    //搜索指定关键字的帖子
    @GET("/api/bb/articles/search/{keyword}/{pageIndex}/{pageSize}")
    Observable<BaseRespond<List<Article>>> searchArticle(@Path("keyword") String keyword,
                                                         @Path("pageIndex")int pageIndex,
                                                         @Path("pageSize")int pageSize);



}
