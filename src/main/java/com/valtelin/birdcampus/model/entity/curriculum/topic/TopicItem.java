/*
 * One row in a topic's content list, with several kinds of content in a single shape. Course
 * fields (price, subject, grade, lesson and buy counts, teacher text) sit beside question and
 * article fields (qid, images, linked lesson, and answer, follow, comment, favourite and thumb-up
 * counts). It implements the adapter library's MultiItemEntity, so a list adapter asks getItemType
 * for each row's view type. That value is the raw type for four known codes and -1 for any other.
 */
package com.valtelin.birdcampus.model.entity.curriculum.topic;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.q.QuestionLesson;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 专题内容项（课程、问答等）
 */
public class TopicItem implements MultiItemEntity {

    private String guid;
    /**
     * This is the raw content code: getType returns it unchanged, while getItemType turns every
     * code it does not list into -1.
     */
    private int type;
    private String title;
    private String summary;
    private String brief;
    private String cover;
    private String qid;
    private Author author;
    private List<ImageBean> images;
    private QuestionLesson lesson;
    private int answerCount;
    private int followCount;
    private int commentCount;
    private int favoriteCount;
    private int thumbupCount;
    private int buyCount;
    private int lessonCount;
    private String teacherDes;
    private Price price;
    private Subject course;
    private Grade grade;

    public String getGuid() {
        return guid;
    }

    public int getType() {
        return type;
    }

    /**
     * Course, article, question and answer rows have layouts of their own; other types use the
     * unknown row (-1).
     */
    @Override
    public int getItemType() {
        // Listed codes pass through unchanged, so they also serve as view-type ids: type 105 gives
        // 105, while 101, or 0 from an unset int, gives -1. Adding a case here moves that code's
        // rows out of the -1 group.
        switch (type) {
            case 100:
            case 103:
            case 105:
            case 106:
                return type;
            default:
                return -1;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getBrief() {
        return brief;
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

    public QuestionLesson getLesson() {
        return lesson;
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

    public int getBuyCount() {
        return buyCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getTeacherDes() {
        return teacherDes;
    }

    public Price getPrice() {
        return price;
    }

    public Subject getCourse() {
        return course;
    }

    public Grade getGrade() {
        return grade;
    }
}
