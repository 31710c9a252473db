package com.valtelin.birdcampus.model.entity;

public class TestData {

    private String name;

    public String getName() {
        return name;
    }
}
