/*
 * Adapts a Lesson for sharing. It prefixes the title with the lesson number when there is one,
 * strips HTML from the summary and links to the lesson page by guid.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.ArrayList;

public class LessonShare extends ShareObject<Lesson> {
    private Lesson mLesson;

    public LessonShare(Lesson data) {
        super(data);
        mLesson = data;
    }

    @Override
    public String getTitle() {
        // With num "3" and name "Intro" the title is "3.Intro". A null or empty num gives just the
        // name.
        return TextUtils.isEmpty(mLesson.getNum()) ? mLesson.getName() : mLesson.getNum() + "." + mLesson.getName();
    }

    @Override
    public String getSummary() {
        return HtmlUtils.deleteHTMLTag(mLesson.getSummary());
    }

    @Override
    public String getTargetUrl() {
        return "https://www.share-site.example/course/l-"+mLesson.getGuid()+".html";
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>(1);
        imageUrls.add(getShareImageUrl());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        // A null or empty share field falls back to the base class's fixed image.
        if (TextUtils.isEmpty(mLesson.getShare())) {
            return super.getShareImageUrl();
        }
        return mLesson.getShare();
    }
}
