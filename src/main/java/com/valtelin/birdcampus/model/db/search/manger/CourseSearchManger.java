/*
 * Keeps recent course search terms in a greenDAO table, capped at SIZE rows, and getAll returns
 * them newest first. save looks the term up with one equality query. A hit only gets a fresh time.
 * A miss is inserted, and the oldest row is deleted first when the row count has already reached
 * SIZE.
 */
package com.valtelin.birdcampus.model.db.search.manger;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.greendao.CourseSearchRecordDao;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.db.search.CourseSearchRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class CourseSearchManger implements SearchManger<CourseSearchRecord> {

    /**
     * DAO from the shared DbManger session, used by every method here.
     */
    private CourseSearchRecordDao mDao;

    public CourseSearchManger(Context context) {
        mDao = DbManger.getInstance(context).getDaoSession().getCourseSearchRecordDao();
    }

    @Override
    public List<CourseSearchRecord> getAll() {
        QueryBuilder<CourseSearchRecord> builder = mDao.queryBuilder();
        builder.orderDesc(CourseSearchRecordDao.Properties.Time);
        List<CourseSearchRecord> list = builder.list();
        return list;
    }


    /**
     * 保存搜索记录
     *
     * @param search
     */
    @Override
    public void save(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        // unique() gives null when no row holds this term, which leads to the insert branch.
        CourseSearchRecord record = mDao.queryBuilder()
                .where(CourseSearchRecordDao.Properties.Search.eq(search))
                .unique();
        if (record != null) {
            record.setTime(System.currentTimeMillis());
            mDao.update(record);
        } else {
            CourseSearchRecord courseSearchRecord = new CourseSearchRecord();
            courseSearchRecord.setTime(System.currentTimeMillis());
            courseSearchRecord.setSearch(search);
            // Counting in the database means the full list is loaded only when an eviction is
            // needed.
            long count = mDao.queryBuilder().count();
            if (count < SIZE) {
                mDao.insert(courseSearchRecord);
            } else {
                List<CourseSearchRecord> list = getAll();
                // getAll sorts by time descending, so the last entry is the oldest; at 10 rows the
                // one at index 9 is removed before the insert, keeping the count at 10.
                CourseSearchRecord deleteRecord = list.get(list.size() - 1);
                mDao.delete(deleteRecord);
                mDao.insert(courseSearchRecord);
            }

        }
    }

    /**
     * 删除全部
     */
    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }


    /**
     * 删除制定的搜索记录
     *
     * @param search
     */
    @Override
    public void delete(String search) {
        // When the term is not stored, nothing is deleted.
        CourseSearchRecord delete = mDao.queryBuilder()
                .where(CourseSearchRecordDao.Properties.Search.eq(search))
                .unique();
        if (delete != null) {
            mDao.delete(delete);
        }
    }
}
