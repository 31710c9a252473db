/*
 * Immutable event, with both values fixed in the constructor, announcing a new reply count for one
 * item.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 回复更改
 */
public class ReplyChangeEvent {
    public final String uuid;//回答或者评论的uuid
    public final int num;//回复条数

    public ReplyChangeEvent(String uuid, int num) {
        this.uuid = uuid;
        this.num = num;
    }
}
