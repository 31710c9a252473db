/*
 * Adapts an Answer for sharing. The title and link come from its parent question when there is
 * one, and the summary is a short excerpt of the answer content with HTML removed.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.ArrayList;

public class AnswerShare extends ShareObject<Answer> {
    private Answer mAnswer;

    public AnswerShare(Answer data) {
        super(data);
        mAnswer = data;
    }

    @Override
    public String getTitle() {
        // An answer with no question gets a fixed fallback title.
        return mAnswer.getQuestion()==null?"精彩答案":mAnswer.getQuestion().getTitle();
    }

    @Override
    public String getSummary() {
        // At most 50 characters are taken before the tags are stripped, so 120 characters of
        // content keep the first 50 and 20 keep all 20. "..." is appended in both cases, and the
        // content must not be null.
        int length = mAnswer.getContent().length()<=50?mAnswer.getContent().length():50;
        return HtmlUtils.deleteHTMLTag(mAnswer.getContent().substring(0,length))+"...";
    }

    @Override
    public String getTargetUrl() {
        // With no question the result is a bare host with no scheme. Otherwise the answer's guid
        // becomes the fragment of the question page URL.
        return mAnswer.getQuestion()==null?"www.share-site.example":"https://www.share-site.example/qa/q-"+mAnswer.getQuestion().getGuid()+".html#"+mAnswer.getGuid();
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(getShareImageUrl());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        if (TextUtils.isEmpty(mAnswer.getShare())) {
            return super.getShareImageUrl();
        }
        return mAnswer.getShare();
    }
}
