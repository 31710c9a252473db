/*
 * Pairs a guid with an int grade, which stays 0 if setGrade is never called.
 */
package com.valtelin.birdcampus.network.dto;

public class ModifyGradeDto {

    private String guid;
    private int grade;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
