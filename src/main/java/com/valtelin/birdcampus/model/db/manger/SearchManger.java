/*
 * Keeps a capped search history in one table split by search type, and each subclass fixes that
 * type through getSearchType. save refreshes the time of a repeated search or inserts a new one,
 * evicting the oldest record of that type once SIZE is reached. getAll reads one type and sorts it
 * newest first.
 */
package com.valtelin.birdcampus.model.db.manger;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.dao.SearchRecordDao;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;

import java.util.Collections;
import java.util.List;

public abstract class SearchManger {
    protected abstract int getSearchType();

    /**
     * Per-type cap, so each search type holds at most ten records as long as entries are added
     * only through save.
     */
    int SIZE = 10;
    private SearchRecordDao mSearchRecordDao;

    public SearchManger(Context context) {
        mSearchRecordDao = AppDatabase.getInstance(context).searchRecordDao();
    }

    /**
     * Newest first (by last search time, then by insertion).
     */
    public List<SearchRecord> getAll() {
        List<SearchRecord> records = mSearchRecordDao.getSpecifyTypeAll(getSearchType());
        // Times 9 and 5 put the time-9 record first; with equal times the record with the higher
        // id comes first.
        Collections.sort(records, (a, b) -> a.getTime() != b.getTime()
                ? Long.compare(b.getTime(), a.getTime()) : Long.compare(b.getId(), a.getId()));
        return records;
    }

    public void save(String searchContent) {
        if (TextUtils.isEmpty(searchContent)) return;
        // Matching is by exact content within the same type, so the same text under another type
        // is a separate record.
        SearchRecord searchRecord = get(searchContent, getSearchType());
        if (searchRecord != null) {//之前搜索过
            searchRecord.setTime(System.currentTimeMillis());//更新时间
            mSearchRecordDao.update(searchRecord);
        } else {//之前没有搜索过
            searchRecord = new SearchRecord();
            searchRecord.setTime(System.currentTimeMillis());
            searchRecord.setSearch(searchContent);
            searchRecord.setSearchType(getSearchType());
            if (mSearchRecordDao.count(getSearchType()) < SIZE) {//未达到最大容量
                mSearchRecordDao.insert(searchRecord);
            } else {//已经达到最大容量,删除最老的,再存入
                SearchRecord oldest = mSearchRecordDao.getOldest(getSearchType());
                mSearchRecordDao.delete(oldest);
                mSearchRecordDao.insert(searchRecord);

            }
        }
    }

    private SearchRecord get(String search, int searchType) {
        List<SearchRecord> searchRecords = mSearchRecordDao.get(searchType, search);
        return searchRecords != null && !searchRecords.isEmpty() ? searchRecords.get(0) : null;

    }

    public void delete(String searchContent) {
        mSearchRecordDao.delete(getSearchType(), searchContent);
    }

    public void deleteAll() {
        mSearchRecordDao.deleteSpecifyType(getSearchType());
    }
}
