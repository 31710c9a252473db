/*
 * Adapts a Course for sharing. Its name is the title, its brief is the summary, the link is a
 * course page built from its guid, and the image list has one element.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.share.ShareObject;

import java.util.ArrayList;

public class CourseShare  extends ShareObject<Course> {
    private Course mCourse;

    public CourseShare(Course data) {
        super(data);
        mCourse = data;
    }

    @Override
    public String getTitle() {
        return mCourse.getName();
    }

    @Override
    public String getSummary() {
        return mCourse.getBrief();
    }

    @Override
    public String getTargetUrl() {
        return "https://www.share-site.example/course/c-"+mCourse.getGuid()+".html";
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>(1);
        imageUrls.add(getShareImageUrl());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        // A null or empty share field falls back to the base constant, so this method never
        // returns null.
        if (TextUtils.isEmpty(mCourse.getShare())) {
            return super.getShareImageUrl();
        }
        return mCourse.getShare();
    }
}
