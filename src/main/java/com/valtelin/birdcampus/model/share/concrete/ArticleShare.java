/*
 * Adapts an Article for sharing. The title and summary pass through unchanged, the link is built
 * from the article guid, and the image list holds the single share image.
 */
package com.valtelin.birdcampus.model.share.concrete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.share.ShareObject;

import java.util.ArrayList;

public class ArticleShare extends ShareObject<Article>  {
    private Article mArticle;

    public ArticleShare(Article data) {
        super(data);
        mArticle = data;
    }

    @Override
    public String getTitle() {
        return mArticle.getTitle();
    }

    @Override
    public String getSummary() {
        return mArticle.getSummary();
    }

    @Override
    public String getTargetUrl() {
        return "https://www.share-site.example/article/article-"+mArticle.getGuid()+".html";
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(getShareImageUrl());
        return imageUrls;
    }

    @Override
    public String getShareImageUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the base class's
        // fixed image URL.
        if (TextUtils.isEmpty(mArticle.getShare())) {
            return super.getShareImageUrl();
        }
        return mArticle.getShare();
    }
}
