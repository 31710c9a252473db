/*
 * Implements DraftDao on top of a RoomDatabase. Three adapters built once in the constructor bind
 * a Draft's fields to INSERT, DELETE and UPDATE statements, and each write runs inside its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery, bind the argument, walk the cursor into new
 * Draft objects through their setters, then close the cursor and release the query in a finally
 * block. The only state is the shared __db and the adapters tied to it.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.valtelin.birdcampus.model.db.entity.Draft;

import java.util.ArrayList;
import java.util.List;

public class DraftDao_Impl implements DraftDao {
  /**
   * Every statement and transaction in this class goes through this database; all three adapters
   * are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binding logic so that each insert call reuses them.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDraft;

  /**
   * Delete and update share the EntityDeletionOrUpdateAdapter type and differ only in the SQL from
   * createQuery and the values they bind.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDraft;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDraft;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraft = new EntityInsertionAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo the statement instead of replacing
        // the stored row; the column order here fixes bind indexes 1 to 7 below.
        return "INSERT OR ABORT INTO `DRAFT`(`id`,`type`,`title`,`guid`,`answer_id`,`update_date`,`summary`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        // Nullable String fields need an explicit bindNull, while type and updateDate are
        // primitives and go straight to bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuid());
        }
        if (value.getAnswerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerId());
        }
        stmt.bindLong(6, value.getUpdateDate());
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
      }
    };
    this.__deletionAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so a Draft whose other fields changed still deletes the
        // stored row; with a null id the clause id = NULL matches nothing and handle returns 0.
        return "DELETE FROM `DRAFT` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as the new value at index 1 and as the WHERE key at index 8, both
        // read from the same object. The row therefore keeps its id, and an update cannot move a
        // draft to another id.
        return "UPDATE OR ABORT `DRAFT` SET `id` = ?,`type` = ?,`title` = ?,`guid` = ?,`answer_id` = ?,`update_date` = ?,`summary` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuid());
        }
        if (value.getAnswerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerId());
        }
        stmt.bindLong(6, value.getUpdateDate());
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
        // Index 8 is the WHERE key and must equal the stored id; a null id matches no row and the
        // update reports 0.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(Draft draft) {
    // The transaction wraps the insert so that an exception skips setTransactionSuccessful, and
    // endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; on an ABORT conflict this throws instead of
      // returning.
      long _result = __insertionAdapterOfDraft.insertAndReturnId(draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Draft draft) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected, which is 0 when no draft has that
      // id.
      _total += __deletionAdapterOfDraft.handle(draft);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Draft draft) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows updated; 0 means no stored draft had this id, and nothing is
      // inserted in that case.
      _total += __updateAdapterOfDraft.handle(draft);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Draft> getById(String id) {
    final String _sql = "select * from DRAFT where id = ?";
    // acquire takes a pooled query sized for one argument; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and because id = NULL is never true in SQL, the result is an empty
    // list rather than an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfAnswerId = _cursor.getColumnIndexOrThrow("answer_id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      // The list is presized from getCount, and an empty result gives an empty list, never null.
      final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Draft _item;
        // Each row gets a fresh Draft filled through setters, so the returned objects do not
        // depend on the cursor after it closes.
        _item = new Draft();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        final String _tmpAnswerId;
        _tmpAnswerId = _cursor.getString(_cursorIndexOfAnswerId);
        _item.setAnswerId(_tmpAnswerId);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Draft> getByGuid(String guid) {
    // Uses the same mapping as getById but filters on guid; a null guid likewise returns an empty
    // list.
    final String _sql = "select * from DRAFT where guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfAnswerId = _cursor.getColumnIndexOrThrow("answer_id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Draft _item;
        _item = new Draft();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        final String _tmpAnswerId;
        _tmpAnswerId = _cursor.getString(_cursorIndexOfAnswerId);
        _item.setAnswerId(_tmpAnswerId);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // count(*) always yields exactly one row, so the moveToFirst fallback to 0 only guards against
    // an empty cursor.
    final String _sql = "select count(*) as num from DRAFT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Draft> getAll() {
    // The query has no ORDER BY, so drafts come back in whatever order SQLite returns them.
    final String _sql = "select * from DRAFT ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfAnswerId = _cursor.getColumnIndexOrThrow("answer_id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("update_date");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Draft _item;
        _item = new Draft();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        final String _tmpAnswerId;
        _tmpAnswerId = _cursor.getString(_cursorIndexOfAnswerId);
        _item.setAnswerId(_tmpAnswerId);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item.setUpdateDate(_tmpUpdateDate);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
