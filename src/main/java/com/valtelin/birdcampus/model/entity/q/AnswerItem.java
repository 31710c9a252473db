/*
 * Read-only answer summary: guid and qid, title and summary text, an Author, images, an optional
 * QuestionLesson, three int counters and two long dates. The thumb counter is named thumbCount
 * here, unlike thumbupCount in HomepageTopic.
 */
package com.valtelin.birdcampus.model.entity.q;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;

import java.util.List;

/**
 * 回答列表项
 */
public class AnswerItem {

    private String guid;
    private String qid;
    private String title;
    private String summary;
    private Author author;
    /**
     * Null, not empty, when never filled.
     */
    private List<ImageBean> images;
    /**
     * Same QuestionLesson type that Question carries; null when absent.
     */
    private QuestionLesson lesson;
    private int commentCount;
    private int favoriteCount;
    private int thumbCount;
    /**
     * Both dates are longs and read 0 if unset.
     */
    private long favoriteDate;
    private long updateDate;

    public String getGuid() {
        return guid;
    }

    public String getQid() {
        return qid;
    }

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

    public QuestionLesson getLesson() {
        return lesson;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public long getFavoriteDate() {
        return favoriteDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
