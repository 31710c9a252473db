/*
 * Base for shareable content. Each subclass supplies the title, summary, link and image list that
 * the share ways read. getShareImageUrl returns the fixed SHARE_IAMGE_URL unless a subclass
 * overrides it.
 */
package com.valtelin.birdcampus.model.share;

import java.util.ArrayList;

/**
 * 用于分享的实体基类
 *
 */
public abstract class ShareObject<T> {
    public static final String SHARE_IAMGE_URL = "https://www.share-site.example/share.png";

    /**
     * The argument is not stored here, so each subclass keeps its own reference.
     */
    public ShareObject(T data) {

    }

    /**
     * 获取分享标题
     *
     * @return 分享标题
     */
    public abstract String getTitle();

    /**
     * 获取分享说明
     *
     * @return 分享说明
     */
    public abstract String getSummary();

    public abstract String getTargetUrl();

    public abstract ArrayList<String> getImageUrls();

    public String getShareImageUrl() {
        return SHARE_IAMGE_URL;
    }
}
