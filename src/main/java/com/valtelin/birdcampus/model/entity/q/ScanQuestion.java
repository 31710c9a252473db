/*
 * Mutable holder pairing a Question with its list of answers, plus an error flag and a
 * NetworkError for the failed case. The setters are independent: setError(true) neither clears
 * question and answers nor requires a NetworkError, so callers must keep the fields consistent.
 */
package com.valtelin.birdcampus.model.entity.q;

import com.valtelin.birdcampus.network.NetworkError;

import java.util.List;

/**
 * 问题详情页的数据：问题与其回答
 */
public class ScanQuestion {

    private Question question;
    private List<Answer> answers;
    private boolean error;
    private NetworkError networkError;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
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
