/*
 * Mutable holder for an answer, its Comment list and a failure state; error starts false and
 * networkError starts null. Each setter changes only its own field, so marking an error leaves
 * answer and comments as they were. Readers should check isError first.
 */
package com.valtelin.birdcampus.model.entity.q;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;

import java.util.List;

/**
 * 回答详情页的数据：回答与其评论
 */
public class ScanAnswer {

    private Answer answer;
    private List<Comment> comments;
    private boolean error;
    private NetworkError networkError;

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public NetworkError getNetworkError() {
        return networkError;
    }

    public void setNetworkError(NetworkError networkError) {
        this.networkError = networkError;
    }
}
