/*
 * Read-only view of an answer: title, summary, Author and images, plus int comment and favorite
 * counters and a long favoriteDate. It has no guid or qid field, so an instance cannot name its
 * answer by itself.
 */
package com.valtelin.birdcampus.model.entity.q;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;

import java.util.List;

/**
 * 收藏的回答
 */
public class CollectedAnswer {

    private String title;
    private String summary;
    private Author author;
    private List<ImageBean> images;
    private int commentCount;
    private int favoriteCount;
    private long favoriteDate;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public Author getAuthor() {
        return author;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public long getFavoriteDate() {
        return favoriteDate;
    }
}
