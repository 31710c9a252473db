/*
 * Mutable event for a like change on an answer: the answer id, whether it is now liked, and the
 * updated like count.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 解答点赞
 */
public class PriseEvent {
    public String answerId;

    public boolean isPrise;//是否为赞

    public int priseNum;


    public PriseEvent() {
    }

    public PriseEvent(String answerId, boolean isPrise, int priseNum) {
        this.answerId = answerId;
        this.isPrise = isPrise;
        this.priseNum = priseNum;
    }
}
