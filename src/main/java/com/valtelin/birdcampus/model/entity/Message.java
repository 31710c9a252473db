/*
 * A message with text, identifiers, two int type codes, a long time and a sender. read is the only
 * mutable field, so a message can be marked read in place without rebuilding it.
 */
package com.valtelin.birdcampus.model.entity;

/**
 * 消息
 */
public class Message {

    private String id;
    private String title;
    private String body;
    private String eid;
    private int type;
    private int bType;
    private long time;
    private boolean read;
    private Author sender;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getEid() {
        return eid;
    }

    public int getType() {
        return type;
    }

    public int getBType() {
        return bType;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Author getSender() {
        return sender;
    }
}
