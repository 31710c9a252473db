/*
 * Implements AppDatabase for Room. createOpenHelper wires a RoomOpenHelper callback:
 * createAllTables builds the four tables on a fresh database, and validateMigration compares each
 * table's expected columns with what SQLite reports. An invalidation tracker watches the same four
 * tables, and each DAO getter creates its implementation lazily, using this database as the lock.
 * The CREATE statements and the TableInfo column sets describe the same layout. If they disagree,
 * opening throws IllegalStateException.
 */
package com.valtelin.birdcampus.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.valtelin.birdcampus.model.db.dao.DownloadLessonDao;
import com.valtelin.birdcampus.model.db.dao.DownloadLessonDao_Impl;
import com.valtelin.birdcampus.model.db.dao.DraftDao;
import com.valtelin.birdcampus.model.db.dao.DraftDao_Impl;
import com.valtelin.birdcampus.model.db.dao.MottoDao;
import com.valtelin.birdcampus.model.db.dao.MottoDao_Impl;
import com.valtelin.birdcampus.model.db.dao.SearchRecordDao;
import com.valtelin.birdcampus.model.db.dao.SearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, null until their getter first runs. They are volatile so the unlocked
   * read in each getter sees a fully built object.
   */
  private volatile MottoDao _mottoDao;

  private volatile DraftDao _draftDao;

  private volatile SearchRecordDao _searchRecordDao;

  private volatile DownloadLessonDao _downloadLessonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the version on AppDatabase. The first of the
    // two strings after the delegate is the same one createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL here must agree with the third TableInfo.Column argument in validateMigration,
        // so a column change needs the matching edit in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MOTTO` (`user_id` TEXT NOT NULL, `is_show` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DRAFT` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `guid` TEXT, `answer_id` TEXT, `update_date` INTEGER NOT NULL, `summary` TEXT, PRIMARY KEY(`id`))");
        // SEARCH_RECORD and DOWNLOAD_LESSON get AUTOINCREMENT integer ids. MOTTO and DRAFT are
        // keyed by a non-null TEXT value that each row must carry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEARCH_RECORD` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `search` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DOWNLOAD_LESSON` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `course_id` TEXT, `course_name` TEXT, `lesson_id` TEXT, `lesson_name` TEXT, `share` TEXT, `vid` TEXT, `quality` TEXT, `progress` INTEGER NOT NULL, `savePath` TEXT, `title` TEXT, `coverUrl` TEXT, `duration` INTEGER NOT NULL, `status` INTEGER, `size` INTEGER NOT NULL, `format` TEXT, `downloadIndex` INTEGER NOT NULL, `isEncripted` INTEGER NOT NULL)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row if these
        // statements run again. The stored string matches the first string given to
        // RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e3162e6207babf97b7960561a032d13b\")");
      }

      // Drops the four entity tables but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MOTTO`");
        _db.execSQL("DROP TABLE IF EXISTS `DRAFT`");
        _db.execSQL("DROP TABLE IF EXISTS `SEARCH_RECORD`");
        _db.execSQL("DROP TABLE IF EXISTS `DOWNLOAD_LESSON`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null, so the loop is guarded. An index loop walks it without
        // creating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigns the open database and starts invalidation tracking before any registered
        // callback runs, so callbacks find both already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table, builds the expected TableInfo from column name, type, not-null flag and
      // primary-key position, then reads the real layout with TableInfo.read. Any difference
      // throws with both layouts in the message. For example, if DRAFT lacked summary after a
      // migration, the column maps would differ and opening would fail.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMotto = new HashMap<String, TableInfo.Column>(3);
        // The last argument is the 1-based position in the primary key, or 0 for a column outside
        // it. user_id is the only key column.
        _columnsMotto.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsMotto.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0));
        _columnsMotto.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        // Empty foreign-key and index sets are expected, so an index or foreign key added to the
        // table in SQLite would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotto = new TableInfo("MOTTO", _columnsMotto, _foreignKeysMotto, _indicesMotto);
        final TableInfo _existingMotto = TableInfo.read(_db, "MOTTO");
        if (! _infoMotto.equals(_existingMotto)) {
          throw new IllegalStateException("Migration didn't properly handle MOTTO(com.valtelin.birdcampus.model.db.entity.Motto).\n"
                  + " Expected:\n" + _infoMotto + "\n"
                  + " Found:\n" + _existingMotto);
        }
        final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(7);
        _columnsDraft.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDraft.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDraft.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDraft.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsDraft.put("answer_id", new TableInfo.Column("answer_id", "TEXT", false, 0));
        _columnsDraft.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0));
        _columnsDraft.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraft = new TableInfo("DRAFT", _columnsDraft, _foreignKeysDraft, _indicesDraft);
        final TableInfo _existingDraft = TableInfo.read(_db, "DRAFT");
        if (! _infoDraft.equals(_existingDraft)) {
          throw new IllegalStateException("Migration didn't properly handle DRAFT(com.valtelin.birdcampus.model.db.entity.Draft).\n"
                  + " Expected:\n" + _infoDraft + "\n"
                  + " Found:\n" + _existingDraft);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchRecord.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0));
        _columnsSearchRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsSearchRecord.put("search", new TableInfo.Column("search", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("SEARCH_RECORD", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(_db, "SEARCH_RECORD");
        if (! _infoSearchRecord.equals(_existingSearchRecord)) {
          throw new IllegalStateException("Migration didn't properly handle SEARCH_RECORD(com.valtelin.birdcampus.model.db.entity.SearchRecord).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        // Capacity 19 matches the nineteen columns put below.
        final HashMap<String, TableInfo.Column> _columnsDownloadLesson = new HashMap<String, TableInfo.Column>(19);
        _columnsDownloadLesson.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDownloadLesson.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsDownloadLesson.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0));
        _columnsDownloadLesson.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0));
        _columnsDownloadLesson.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0));
        _columnsDownloadLesson.put("lesson_name", new TableInfo.Column("lesson_name", "TEXT", false, 0));
        _columnsDownloadLesson.put("share", new TableInfo.Column("share", "TEXT", false, 0));
        _columnsDownloadLesson.put("vid", new TableInfo.Column("vid", "TEXT", false, 0));
        _columnsDownloadLesson.put("quality", new TableInfo.Column("quality", "TEXT", false, 0));
        _columnsDownloadLesson.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDownloadLesson.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0));
        _columnsDownloadLesson.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDownloadLesson.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0));
        _columnsDownloadLesson.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        // status is the one INTEGER column in this table that allows null, matching `status`
        // INTEGER without NOT NULL in createAllTables.
        _columnsDownloadLesson.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsDownloadLesson.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsDownloadLesson.put("format", new TableInfo.Column("format", "TEXT", false, 0));
        _columnsDownloadLesson.put("downloadIndex", new TableInfo.Column("downloadIndex", "INTEGER", true, 0));
        _columnsDownloadLesson.put("isEncripted", new TableInfo.Column("isEncripted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadLesson = new TableInfo("DOWNLOAD_LESSON", _columnsDownloadLesson, _foreignKeysDownloadLesson, _indicesDownloadLesson);
        final TableInfo _existingDownloadLesson = TableInfo.read(_db, "DOWNLOAD_LESSON");
        if (! _infoDownloadLesson.equals(_existingDownloadLesson)) {
          throw new IllegalStateException("Migration didn't properly handle DOWNLOAD_LESSON(com.valtelin.birdcampus.model.db.entity.DownloadLesson).\n"
                  + " Expected:\n" + _infoDownloadLesson + "\n"
                  + " Found:\n" + _existingDownloadLesson);
        }
      }
    }, "e3162e6207babf97b7960561a032d13b", "8546353ed0c10ff33d592ab7985b7782");
    // configuration.name is the file name given to Room.databaseBuilder, which
    // AppDatabase.getInstance sets to DATABASE_NAME.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the SQLite helper. The callback above then drives
    // creation, validation and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here have their writes reported to observers, so a new entity table must
    // be added to this list.
    return new InvalidationTracker(this, "MOTTO","DRAFT","SEARCH_RECORD","DOWNLOAD_LESSON");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, even though AppDatabase allows main-thread queries.
    // Call this from a worker thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MOTTO`");
      _db.execSQL("DELETE FROM `DRAFT`");
      _db.execSQL("DELETE FROM `SEARCH_RECORD`");
      _db.execSQL("DELETE FROM `DOWNLOAD_LESSON`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is ended on failure too. The WAL checkpoint then
      // writes pending pages back to the main file. VACUUM, which SQLite rejects inside a
      // transaction, runs only when no outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the DAO on the first call, rechecking under the lock on this database. Later calls
   * return the cached object without locking.
   */
  @Override
  public MottoDao mottoDao() {
    if (_mottoDao != null) {
      return _mottoDao;
    } else {
      synchronized(this) {
        if(_mottoDao == null) {
          _mottoDao = new MottoDao_Impl(this);
        }
        return _mottoDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          _draftDao = new DraftDao_Impl(this);
        }
        return _draftDao;
      }
    }
  }

  @Override
  public SearchRecordDao searchRecordDao() {
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as the other getters. The DAO receives this database and is cached
   * in _downloadLessonDao.
   */
  @Override
  public DownloadLessonDao downloadLessonDao() {
    if (_downloadLessonDao != null) {
      return _downloadLessonDao;
    } else {
      synchronized(this) {
        if(_downloadLessonDao == null) {
          _downloadLessonDao = new DownloadLessonDao_Impl(this);
        }
        return _downloadLessonDao;
      }
    }
  }
}
