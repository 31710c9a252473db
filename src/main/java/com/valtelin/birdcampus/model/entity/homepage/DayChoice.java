/*
 * A daily pick for the home page, carrying text, author, images, a linked lesson and counts. Its
 * kind is the string type, which isQuestion and isArticle compare against "q" and "a".
 */
package com.valtelin.birdcampus.model.entity.homepage;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.QuestionLesson;

import java.util.List;

/**
 * 每日精选：type 为 "q" 是问答，"a" 是文章
 */
public class DayChoice {

    private String guid;
    private String type;
    private String title;
    private String summary;
    private String qid;
    private Author author;
    private List<ImageBean> images;
    private QuestionLesson lesson;
    private int commentCount;
    private int favoriteCount;
    private int thumbupCount;

    public String getGuid() {
        return guid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getQid() {
        return qid;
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

    public int getThumbupCount() {
        return thumbupCount;
    }

    /**
     * Putting the literal first means a null type gives false instead of throwing; a type that is
     * neither "q" nor "a" makes both checks false.
     */
    public boolean isQuestion() {
        return "q".equals(type);
    }

    public boolean isArticle() {
        return "a".equals(type);
    }
}
