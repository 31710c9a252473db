/*
 * Read-only course card data: four strings (guid, name, cover, summary) and two int counters,
 * count and buyCount, exposed only through getters. Unset strings read as null and unset counters
 * as 0.
 */
package com.valtelin.birdcampus.model.entity.homepage;

public class HomepageCourse {

    private String guid;
    private String name;
    private String cover;
    private String summary;
    private int count;
    private int buyCount;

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

    public int getCount() {
        return count;
    }

    public int getBuyCount() {
        return buyCount;
    }
}
