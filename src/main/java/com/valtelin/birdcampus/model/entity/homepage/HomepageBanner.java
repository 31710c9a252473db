/*
 * A home-page banner with a title, image, body text, a ref value and an int type, read through
 * getters only.
 */
package com.valtelin.birdcampus.model.entity.homepage;

public class HomepageBanner {

    private String title;
    private String image;
    private String body;
    private String ref;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getBody() {
        return body;
    }

    public String getRef() {
        return ref;
    }

    public int getType() {
        return type;
    }
}
