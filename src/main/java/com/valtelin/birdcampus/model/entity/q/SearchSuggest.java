/*
 * Read-only suggestion with a guid, a title and a type held as a String rather than an int code.
 */
package com.valtelin.birdcampus.model.entity.q;

public class SearchSuggest {

    private String guid;
    private String title;
    private String type;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
