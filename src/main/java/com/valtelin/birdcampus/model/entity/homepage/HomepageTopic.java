/*
 * Read-only homepage entry that mixes question-style and course-style data: guid, title, summary,
 * cover and qid strings, an Author, a list of ImageBean, an int type and six int counters. There
 * are no setters, so every value comes from however the object was built.
 */
package com.valtelin.birdcampus.model.entity.homepage;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;

import java.util.List;

public class HomepageTopic {

    private String guid;
    private int type;
    private String title;
    private String summary;
    private String cover;
    private String qid;
    private Author author;
    /**
     * Left uninitialized, so it is null rather than empty when no images were supplied; check for
     * null before iterating.
     */
    private List<ImageBean> images;
    /**
     * Every counter here is a plain int that reads 0 when no value was set.
     */
    private int answerCount;
    private int followCount;
    private int commentCount;
    private int favoriteCount;
    private int thumbupCount;
    private int lessonCount;

    public String getGuid() {
        return guid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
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

    public int getAnswerCount() {
        return answerCount;
    }

    public int getFollowCount() {
        return followCount;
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

    public int getLessonCount() {
        return lessonCount;
    }
}
