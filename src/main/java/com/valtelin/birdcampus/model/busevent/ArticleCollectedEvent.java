/*
 * Immutable event pairing an article id with its new collected state, true when collected and
 * false when removed.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 收藏|取消收藏文章事件
 */
public class ArticleCollectedEvent {
    /**
     * 是否收藏
     */
    public final boolean isCollected;
    public final String articleId;


    public ArticleCollectedEvent(boolean isCollected, String articleId) {
        this.isCollected = isCollected;
        this.articleId = articleId;
    }
}
