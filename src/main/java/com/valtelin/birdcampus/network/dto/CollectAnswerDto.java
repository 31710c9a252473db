/*
 * Carries eid and userid, which callers set and this class never reads back.
 */
package com.valtelin.birdcampus.network.dto;

public class CollectAnswerDto {

    private String eid;
    private String userid;

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
