/*
 * Adapts a Courselist for sharing. The summary has its HTML tags removed and the link is built
 * from the guid.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.model.share.ShareObject;
import com.valtelin.birdcampus.utils.HtmlUtils;

import java.util.ArrayList;

/**
 *
 * 课程列表分享实体
 *
 */
@Deprecated
public class CourselistShare extends ShareObject<Courselist> {
    private Courselist mCourselist;

    public CourselistShare(Courselist data) {
        super(data);
        mCourselist = data;
    }

    @Override
    public String getTitle() {
        return mCourselist.getName();
    }

    @Override
    public String getSummary() {
        return HtmlUtils.deleteHTMLTag(mCourselist.getSummary());
    }

    @Override
    public String getTargetUrl() {
        return "https://www.share-site.example/course/m-"+mCourselist.getGuid()+".html";
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>(1);
        // Unlike the other share objects, this list holds the cover instead of getShareImageUrl().
        // QQShareWay only checks the list for emptiness and then sends getShareImageUrl().
        imageUrls.add(mCourselist.getCover());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        // A null or empty share field falls back to the base class's fixed image.
        if (TextUtils.isEmpty(mCourselist.getShare())) {
            return super.getShareImageUrl();
        }
        return mCourselist.getShare();
    }
}
