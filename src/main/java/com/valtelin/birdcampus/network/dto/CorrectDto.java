/*
 * Plain data holder with three string fields, each exposed through a getter and setter, carrying a
 * content text and two identifiers; nothing is validated, so any field may be null.
 */
package com.valtelin.birdcampus.network.dto;

public class CorrectDto {

    private String content;
    private String exid;
    private String itemid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }
}
