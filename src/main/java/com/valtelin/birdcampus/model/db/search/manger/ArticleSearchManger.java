/*
 * Keeps recent article search terms in a greenDAO table, capped at SIZE rows. save drops empty
 * input and passes a new record to saveRecord. saveRecord reads the whole table once through
 * getAll. If the term is already stored, it refreshes that row's time. Otherwise it inserts the
 * record, first evicting the oldest row when the table is full. getAll sorts by time descending,
 * so the last element it returns is the oldest entry.
 */
package com.valtelin.birdcampus.model.db.search.manger;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.greendao.ArticleSearchRecordDao;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.db.search.ArticleSearchRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ArticleSearchManger implements SearchManger<ArticleSearchRecord> {

    /**
     * DAO taken from the shared DbManger session; every method reads and writes through it.
     */
    private ArticleSearchRecordDao mDao;

    public ArticleSearchManger(Context context) {
        mDao = DbManger.getInstance(context).getDaoSession().getArticleSearchRecordDao();
    }

    @Override
    public List<ArticleSearchRecord> getAll() {
        QueryBuilder<ArticleSearchRecord> builder = mDao.queryBuilder();
        // Newest first; the eviction in saveRecord depends on the oldest row being last.
        builder.orderDesc(ArticleSearchRecordDao.Properties.Time);
        List<ArticleSearchRecord> list = builder.list();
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
        ArticleSearchRecord record = new ArticleSearchRecord();
        record.setSearch(search);
        saveRecord(record);
    }


    public void saveRecord(ArticleSearchRecord record) {
        List<ArticleSearchRecord> list = getAll();
        if (list == null || list.isEmpty()) {
            record.setTime(System.currentTimeMillis());
            mDao.insert(record);
        } else {
            ArticleSearchRecord tmp = null;
            for (int i = 0; i < list.size(); i++) {
                // Terms are compared exactly, so a repeated search updates the existing row
                // instead of adding a duplicate, and the row count stays the same.
                if (TextUtils.equals(record.getSearch(), list.get(i).getSearch())) {
                    tmp = list.get(i);
                    break;
                }
            }
            if (tmp != null) {
                tmp.setTime(System.currentTimeMillis());
                mDao.update(tmp);
            } else {
                record.setTime(System.currentTimeMillis());
                if (list.size() < SIZE) {
                    mDao.insert(record);
                } else {
                    // Example: with SIZE 10 and ten stored terms, a new term deletes the entry at
                    // index 9, the least recently searched, then inserts, leaving ten rows.
                    ArticleSearchRecord deleteRrecord = list.get(list.size() - 1);
                    mDao.delete(deleteRrecord);
                    mDao.insert(record);
                }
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
        // Looks for the exact term; when no row has it, nothing is deleted.
        ArticleSearchRecord delete = mDao.queryBuilder()
                .where(ArticleSearchRecordDao.Properties.Search.eq(search))
                .unique();
        if (delete != null) {
            mDao.delete(delete);
        }
    }
}
