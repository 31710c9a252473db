/*
 * Stores recent question search terms in a greenDAO table, at most SIZE rows, with getAll ordering
 * them from newest to oldest. save ignores empty input and looks up the exact term. An existing
 * row only has its time refreshed. A new term is inserted, and the least recent row is removed
 * first when the table is already full.
 */
package com.valtelin.birdcampus.model.db.search.manger;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.greendao.QuestionSearchRecordDao;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.db.search.QuestionSearchRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class QuestionSearchManger implements SearchManger<QuestionSearchRecord> {

    /**
     * DAO obtained from the shared DbManger session; all reads and writes go through it.
     */
    private QuestionSearchRecordDao mDao;

    public QuestionSearchManger(Context context) {
        mDao = DbManger.getInstance(context).getDaoSession().getQuestionSearchRecordDao();
    }

    @Override
    public List<QuestionSearchRecord> getAll() {
        QueryBuilder<QuestionSearchRecord> builder = mDao.queryBuilder();

        // Descending time order is what makes the last list element the eviction candidate in
        // save.
        builder.orderDesc(QuestionSearchRecordDao.Properties.Time);
        List<QuestionSearchRecord> list = builder.list();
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
        // A null result means the term is new and selects the insert path.
        QuestionSearchRecord record = mDao.queryBuilder()
                .where(QuestionSearchRecordDao.Properties.Search.eq(search))
                .unique();
        if (record != null) {
            record.setTime(System.currentTimeMillis());
            mDao.update(record);
        } else {
            QuestionSearchRecord questionSearchRecord = new QuestionSearchRecord();
            questionSearchRecord.setTime(System.currentTimeMillis());
            questionSearchRecord.setSearch(search);
            // Count is taken in the database so the list is only loaded when a row must be
            // evicted.
            long count = mDao.queryBuilder().count();
            if (count < SIZE) {
                mDao.insert(questionSearchRecord);
            } else {
                List<QuestionSearchRecord> list = getAll();
                // Example: with ten rows stored, the entry at index 9, the oldest search, is
                // deleted and the new term inserted, so ten rows remain.
                QuestionSearchRecord deleteRecord = list.get(list.size() - 1);
                mDao.delete(deleteRecord);
                mDao.insert(questionSearchRecord);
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
        // Exact-term match; a missing term leaves the table unchanged.
        QuestionSearchRecord delete = mDao.queryBuilder()
                .where(QuestionSearchRecordDao.Properties.Search.eq(search))
                .unique();
        if (delete != null) {
            mDao.delete(delete);
        }
    }
}
