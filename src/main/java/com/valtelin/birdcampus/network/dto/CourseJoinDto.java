/*
 * Pairs a guid, not an eid, with userid; both are set here and never read back.
 */
package com.valtelin.birdcampus.network.dto;

public class CourseJoinDto {

    private String guid;
    private String userid;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
