/*
 * Mutable event carrying an answer id and its updated comment count; the empty constructor leaves
 * them null and zero.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 解答评论数更新事件
 */
public class AnswerCommentEvent {
    public String answerId;

    public int commentNum;


    public AnswerCommentEvent() {
    }

    public AnswerCommentEvent(String answerId, int commentNum) {
        this.answerId = answerId;
        this.commentNum = commentNum;
    }
}
