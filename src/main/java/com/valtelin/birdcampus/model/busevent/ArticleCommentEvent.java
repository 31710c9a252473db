/*
 * Mutable event carrying an article id and its updated comment count; the empty constructor leaves
 * them null and zero.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 文章评论数更新事件
 */
public class ArticleCommentEvent {
    public String articleId;
    public int commentNum;

    public ArticleCommentEvent() {
    }

    public ArticleCommentEvent(String articleId, int commentNum) {
        this.articleId = articleId;
        this.commentNum = commentNum;
    }
}
