/*
 * Adapts a Topic for sharing. The topic name is the title, and in quotes with a fixed suffix it is
 * also the summary; the link is built from the guid.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.share.ShareObject;

import java.util.ArrayList;

public class TopicShare extends ShareObject<Topic>{
    private Topic mTopic;

    public TopicShare(Topic data) {
        super(data);
        mTopic = data;
    }

    @Override
    public String getTitle() {
        return mTopic.getName();
    }

    @Override
    public String getSummary() {
        // For name Foo the summary is Foo in double quotes followed by the fixed suffix. The
        // concatenation means this never returns null, even when the name is null.
        return "\""+mTopic.getName() + "\"专题";
    }

    @Override
    public String getTargetUrl() {
        return "https://www.share-site.example/topic-" + mTopic.getGuid()+".html";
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
        if (TextUtils.isEmpty(mTopic.getShare())) {
            return super.getShareImageUrl();
        }
        return mTopic.getShare();
    }
}
