/*
 * An answer draft holding an id, content, summary, type and last update time. createId builds the
 * draft key from a base id and an optional second id.
 */
package com.valtelin.birdcampus.model.entity.draft;

import android.text.TextUtils;

/**
 * 回答草稿（greenDAO 时期的旧版本；现用 model.db.entity.Draft）
 */
public class Draft {

    private String id;
    private String content;
    private String summary;
    private int type;
    private long updateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * When scanVoiceId is null or empty the base id is returned unchanged; otherwise the two are
     * joined by an underscore, so "q1" and "v9" give "q1_v9". A null id with a non-empty
     * scanVoiceId gives "null_" followed by that id.
     */
    public static String createId(String id, String scanVoiceId) {
        return TextUtils.isEmpty(scanVoiceId) ? id : id + "_" + scanVoiceId;
    }
}
