/*
 * Mutable request body built up through setters: title, content, userid, an int source and two
 * string lists, files and tags. Each field starts as null or 0 until it is set.
 */
package com.valtelin.birdcampus.model.entity.q;

import java.util.List;

/**
 * 提问的请求体
 */
public class AskQuestion {

    private String title;
    private String content;
    private String userid;
    /**
     * Plain int with no named values defined here; it stays 0 if setSource is never called.
     */
    private int source;
    private List<String> files;
    private List<String> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<String> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show up here too; setTags
     * works the same way.
     */
    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
