package com.valtelin.birdcampus.model.entity.q;

public class Label {

    private String guid;
    private String name;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }
}
