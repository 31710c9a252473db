/*
 * Implements MottoDao over a RoomDatabase. The constructor builds one adapter for each kind of
 * write, every write runs in its own transaction, and reads map cursor rows to new Motto objects
 * through setters. The isShow flag is written as 1 or 0 and read back as true for any nonzero
 * value, so the boolean survives the round trip.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.valtelin.birdcampus.model.db.entity.Motto;

import java.util.ArrayList;
import java.util.List;

public class MottoDao_Impl implements MottoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMotto;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMotto;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMotto;

  public MottoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotto = new EntityInsertionAdapter<Motto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint, such as one on user_id, is
        // deleted and this one inserted in its place, so insert works as an upsert.
        return "INSERT OR REPLACE INTO `MOTTO`(`user_id`,`is_show`,`content`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Motto value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false.
        _tmp = value.isShow() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfMotto = new EntityDeletionOrUpdateAdapter<Motto>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on user_id only; a null user_id matches nothing, so handle returns 0.
        return "DELETE FROM `MOTTO` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Motto value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfMotto = new EntityDeletionOrUpdateAdapter<Motto>(__db) {
      @Override
      public String createQuery() {
        // user_id is both the new value at index 1 and the WHERE key at index 4, both read from
        // the same object, so the key itself never changes.
        return "UPDATE OR ABORT `MOTTO` SET `user_id` = ?,`is_show` = ?,`content` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Motto value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final int _tmp;
        _tmp = value.isShow() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
      }
    };
  }

  @Override
  public long insert(Motto motto) {
    __db.beginTransaction();
    try {
      // Returns the row id written; with REPLACE a conflict does not throw but swaps in the new
      // row.
      long _result = __insertionAdapterOfMotto.insertAndReturnId(motto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Motto motto) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfMotto.handle(motto);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Motto motto) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; 0 means no motto exists for that user, and none is
      // created.
      _total += __updateAdapterOfMotto.handle(motto);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Motto> getByUser(String userId) {
    final String _sql = "select * from MOTTO where user_id = ?";
    // One argument slot is reserved; the pooled query is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("is_show");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final List<Motto> _result = new ArrayList<Motto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Motto _item;
        _item = new Motto();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final boolean _tmpIsShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShow);
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by the
        // adapters.
        _tmpIsShow = _tmp != 0;
        _item.setShow(_tmpIsShow);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      // The list is empty when the user has no motto; a null userId also gives an empty list
      // because user_id = NULL is never true.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryUser(String userId) {
    // count(user_id) skips NULL values, but the WHERE filter already limits rows to a non-null
    // user_id equal to the argument, so the result is the number of that user's mottos.
    final String _sql = "select count(user_id) from MOTTO where user_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate always returns one row, so the 0 fallback is reached only on an empty cursor.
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
}
