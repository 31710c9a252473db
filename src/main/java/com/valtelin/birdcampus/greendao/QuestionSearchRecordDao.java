/*
 * Maps QuestionSearchRecord entities to rows of the "question_search" table through greenDAO's
 * AbstractDao, using a Long key stored in "_id". The Properties ordinals fix the column order as
 * id, time and search. The bind methods and the read methods both depend on that order: statement
 * parameters are one-based (1 to 3), while cursor columns are read at offset plus 0 to 2. After an
 * insert, the generated row id is written back into the entity. Entities attached by this dao
 * receive the session it was built with.
 */
package com.valtelin.birdcampus.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtelin.birdcampus.model.db.search.QuestionSearchRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class QuestionSearchRecordDao extends AbstractDao<QuestionSearchRecord, Long> {

    public static final String TABLENAME = "question_search";

    public static class Properties {
        /**
         * The ordinal, the Java type and the column name here must agree with createTable and with
         * the indexes used in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Search = new Property(2, String.class, "search", false, "SEARCH");
    }

    private DaoSession daoSession;


    public QuestionSearchRecordDao(DaoConfig config) {
        super(config);
    }

    public QuestionSearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"question_search\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"SEARCH\" TEXT);"); // 2: search
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"question_search\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionSearchRecord entity) {
        // Bindings are cleared first because a statement can be reused. A null id or search then
        // stays unbound, which SQLite treats as NULL, and a NULL _id lets the table assign the
        // key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // time is a primitive and its column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getTime());

        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(3, search);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionSearchRecord entity) {
        // Same binding as the method above, for the platform SQLiteStatement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());

        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(3, search);
        }
    }

    @Override
    protected final void attachEntity(QuestionSearchRecord entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then the session is handed over. With the
        // one-argument constructor, daoSession is null here.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionSearchRecord readEntity(Cursor cursor, int offset) {
        QuestionSearchRecord entity = new QuestionSearchRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // search
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionSearchRecord entity, int offset) {
        // Fills an existing entity in place instead of creating a new one, using the same column
        // offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSearch(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionSearchRecord entity, long rowId) {
        // The row id returned by the insert becomes the entity id. For example, inserting a record
        // with a null id that lands in row 7 sets its id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionSearchRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionSearchRecord entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
