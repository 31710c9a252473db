/*
 * A course list with its id, text, share text, counts, favourite state, author and the CourseItem
 * entries it contains. Only the favourite state and favourite count have setters, so code can
 * update them in place without replacing the object.
 */
package com.valtelin.birdcampus.model.entity.curriculum.courselist;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

/**
 * 课单
 */
public class Courselist {

    private String guid;
    private String name;
    private String cover;
    private String summary;
    private String share;
    private int count;
    private int favoriteCount;
    private boolean favorite;
    private Author author;
    private List<CourseItem> items;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getShare() {
        return share;
    }

    public int getCount() {
        return count;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    /**
     * The two setters are independent: setFavorite does not change favoriteCount, so a caller that
     * flips one must update the other itself.
     */
    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Author getAuthor() {
        return author;
    }

    public List<CourseItem> getItems() {
        return items;
    }
}
