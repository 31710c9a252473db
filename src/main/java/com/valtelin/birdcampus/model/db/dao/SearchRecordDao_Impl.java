/*
 * Stores and reads search history rows in the SEARCH_RECORD table through a Room RoomDatabase. The
 * constructor builds three entity adapters (insert, delete by id, update by id) and three reusable
 * shared statements for bulk deletes. Every write method runs inside
 * beginTransaction/setTransactionSuccessful/endTransaction, so an exception skips the success mark
 * and endTransaction rolls the work back. Read methods bind arguments into a pooled
 * RoomSQLiteQuery, map each cursor row onto a new SearchRecord using column indices looked up by
 * name, and close the cursor and release the query in a finally block.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valtelin.birdcampus.model.db.entity.SearchRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchRecordDao_Impl implements SearchRecordDao {
  /**
   * Database that every adapter and shared statement is bound to; all queries and transactions run
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchRecord;

  /**
   * Each shared statement keeps one compiled statement that acquire hands out and release takes
   * back; this one serves both deleteSpecifyTypeAll and deleteSpecifyType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpecifyTypeAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SearchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRecord = new EntityInsertionAdapter<SearchRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement with an exception. nullif(?, 0)
        // turns an id of 0 into NULL, so on an auto-assigned rowid key the database picks the id
        // instead of storing 0.
        return "INSERT OR ABORT INTO `SEARCH_RECORD`(`id`,`search_type`,`time`,`search`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        // Bind positions 1 to 4 follow the column order in createQuery; a null search is bound
        // explicitly as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSearchType());
        stmt.bindLong(3, value.getTime());
        if (value.getSearch() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSearch());
        }
      }
    };
    this.__deletionAdapterOfSearchRecord = new EntityDeletionOrUpdateAdapter<SearchRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only, so the other fields of the passed record play no part.
        return "DELETE FROM `SEARCH_RECORD` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSearchRecord = new EntityDeletionOrUpdateAdapter<SearchRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is both written (position 1) and used to find the row (position 5), so a record
        // keeps its id. A record whose id has no row changes nothing, and handle returns 0.
        return "UPDATE OR ABORT `SEARCH_RECORD` SET `id` = ?,`search_type` = ?,`time` = ?,`search` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSearchType());
        stmt.bindLong(3, value.getTime());
        if (value.getSearch() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSearch());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSpecifyTypeAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one search type; deleteSpecifyTypeAll and deleteSpecifyType both
        // acquire this statement, bind the type and execute it.
        final String _query = "delete from SEARCH_RECORD where search_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SEARCH_RECORD";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches one search type together with the exact search text; used by delete(int,
        // String).
        final String _query = "delete from SEARCH_RECORD where search_type =? and search = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(SearchRecord searchRecord) {
    // The transaction makes the insert all-or-nothing: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // The result is the rowid the database reports for the new row.
      long _result = __insertionAdapterOfSearchRecord.insertAndReturnId(searchRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SearchRecord searchRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows affected: 1 when a row with this id existed, 0 otherwise.
      _total += __deletionAdapterOfSearchRecord.handle(searchRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SearchRecord searchRecord) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfSearchRecord.handle(searchRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSpecifyTypeAll(int searchType) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it is handed back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpecifyTypeAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, searchType);
      // executeUpdateDelete returns the number of rows removed, e.g. 3 when three rows had this
      // type, 0 when none did.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSpecifyTypeAll.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There are no arguments to bind; the result is the count of all rows removed from the
      // table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteSpecifyType(int searchType) {
    // Uses the same statement and SQL as deleteSpecifyTypeAll, so both methods delete the same
    // rows and return the same count.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpecifyTypeAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, searchType);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSpecifyTypeAll.release(_stmt);
    }
  }

  @Override
  public int delete(int searchType, String search) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, searchType);
      _argIndex = 2;
      // A null search binds SQL NULL. Because search = NULL is never true in SQL, no row is
      // deleted in that case and 0 is returned.
      if (search == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, search);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SearchRecord> getAll() {
    final String _sql = "select * from SEARCH_RECORD";
    // The second argument is the placeholder count, 0 here; release in finally hands the query
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name before the loop; getColumnIndexOrThrow throws if
      // the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("search_type");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSearch = _cursor.getColumnIndexOrThrow("search");
      // Capacity comes from the row count. An empty table yields an empty list, never null.
      final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRecord _item;
        _item = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSearchType;
        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _item.setSearch(_tmpSearch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRecord getOldest(int searchType) {
    // The subquery finds the smallest time within the type, and the outer search_type filter keeps
    // a row of another type with that same time from matching. For example, type 1 times {5, 9}
    // and type 2 time {5} give MIN 5, and only the type 1 row at 5 is returned.
    final String _sql = " select * from SEARCH_RECORD where time = (select MIN(time) from SEARCH_RECORD where search_type = ?) and search_type = ?";
    // Two placeholders, and both receive searchType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, searchType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("search_type");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSearch = _cursor.getColumnIndexOrThrow("search");
      final SearchRecord _result;
      // Only the first row is mapped. When several rows of the type share the minimum time there
      // is no ORDER BY, so which of them comes back is not fixed. With no rows of the type, MIN
      // yields NULL, nothing matches and null is returned.
      if(_cursor.moveToFirst()) {
        _result = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpSearchType;
        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
        _result.setSearchType(_tmpSearchType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _result.setSearch(_tmpSearch);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchRecord> getSpecifyTypeAll(int searchType) {
    final String _sql = "select * from SEARCH_RECORD where search_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("search_type");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSearch = _cursor.getColumnIndexOrThrow("search");
      // Same row mapping as getAll, limited to one type; no match gives an empty list.
      final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRecord _item;
        _item = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSearchType;
        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _item.setSearch(_tmpSearch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchRecord> get(int searchType, String search) {
    final String _sql = "select * from SEARCH_RECORD where search_type = ? and search = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchType);
    _argIndex = 2;
    // As in delete(int, String), a null search binds NULL and matches no rows, so the list comes
    // back empty.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("search_type");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSearch = _cursor.getColumnIndexOrThrow("search");
      final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRecord _item;
        _item = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSearchType;
        _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _item.setSearch(_tmpSearch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(int searchType) {
    // count(search_type) counts rows with a non-null search_type. Every row that passes the
    // equality filter has one, so the result is the row count for the type.
    final String _sql = "select count(search_type) from SEARCH_RECORD where search_type = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row even when nothing matches, so the 0 fallback covers
      // only a cursor with no rows; the count is read from column 0.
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
