package com.valtelin.birdcampus.model.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One search text of one search type, with the time it was last searched.
 */
@Entity(tableName = "SEARCH_RECORD")
public class SearchRecord {
    /**
     * The id is 0 before insert; Room assigns it then.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The column is named search_type, and queries must use that name.
     */
    @ColumnInfo(name = "search_type")
    private int searchType;

    private long time;

    private String search;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
