/*
 * Read-only pair of guid and title, with getters and no setters.
 */
package com.valtelin.birdcampus.model.entity.q;

public class AskAssociate {

    private String guid;
    private String title;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }
}
