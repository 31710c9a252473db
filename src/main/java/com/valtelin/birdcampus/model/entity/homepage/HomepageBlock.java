/*
 * A home-page block with an id, name, cover and int type, read through getters only.
 */
package com.valtelin.birdcampus.model.entity.homepage;

public class HomepageBlock {

    private String guid;
    private String name;
    private String cover;
    private int type;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }
}
