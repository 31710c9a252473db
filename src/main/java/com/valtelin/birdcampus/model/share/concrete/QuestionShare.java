/*
 * Adapts a Question for sharing. The summary is the raw content, with no HTML stripping and no
 * length cap here; the share ways cut it to MAX_WORD_SIZE.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.share.ShareObject;

import java.util.ArrayList;

public class QuestionShare extends ShareObject<Question> {
    private Question mQuestion;

    public QuestionShare(Question data) {
        super(data);
        mQuestion = data;
    }

    @Override
    public String getTitle() {
        return mQuestion.getTitle();
    }

    @Override
    public String getSummary() {
        return mQuestion.getContent();
    }

    @Override
    public String getTargetUrl() {
        // This is the same question page that AnswerShare links to, but without an answer
        // fragment.
        return "https://www.share-site.example/qa/q-"+mQuestion.getGuid()+".html";
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(getShareImageUrl());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        // A null or empty share field falls back to the base class's fixed image.
        if (TextUtils.isEmpty(mQuestion.getShare())) {
            return super.getShareImageUrl();
        }
        return mQuestion.getShare();
    }
}
