/*
 * Maps DownloadLesson objects to and from rows of the DOWNLOAD_LESSON table, flattening each
 * lesson's nested BirdAliyunDownloadMediaInfo into the same row as its vid, quality, progress,
 * status and other media columns. The constructor builds the write helpers once over the
 * RoomDatabase it is given. Whole-entity insert, delete and update go through adapters keyed on
 * id, while the field-level update and delete use shared prepared statements keyed on vid and
 * quality. Read methods acquire a pooled RoomSQLiteQuery, bind arguments, walk the cursor into
 * fresh objects, and always close the cursor and release the query in a finally block. Status
 * values cross the boundary through Converters in both directions, and several queries filter on
 * the stored status integer 5.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.Converters;
import com.valtelin.birdcampus.model.db.entity.BirdAliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write method runs inside its own transaction on __db, so an exception before
 * setTransactionSuccessful ends that single write with a rollback. Read methods run their query
 * without an explicit transaction.
 */
public class DownloadLessonDao_Impl implements DownloadLessonDao {
    /**
     * The database that all adapters, shared statements and queries run against; its transaction
     * calls bracket every write method below.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement used by insert; it is created once in the constructor
     * and reused on each call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDownloadLesson;
    /**
     * Deletes by the id column only; its bind ignores every other field of the entity.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadLesson;
    /**
     * Rewrites every column of the row whose id equals the entity's id, including the id column
     * itself.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadLesson;
    /**
     * Shared statement for the twelve-argument update, which matches rows by vid and quality
     * without looking at userId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdate;
    /**
     * Shared statement for delete(userId, vid, quality); each use pairs acquire with release so
     * the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Builds the five write helpers over the given database. The SQL each helper runs is the
     * string its createQuery override returns, and the bind overrides must fill the placeholders
     * of that string in order.
     */
    public DownloadLessonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadLesson = new EntityInsertionAdapter<DownloadLesson>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing one on a unique or
                // primary-key constraint replaces it instead of failing. The first placeholder is
                // wrapped in nullif(?, 0), so an entity whose id is still 0 is written with a NULL
                // id, while any nonzero id is written as given and can overwrite the row with that
                // id. The column order here fixes the index each bind call below must use, 1
                // through 19.
                return "INSERT OR REPLACE INTO `DOWNLOAD_LESSON`(`id`,`userId`,`course_id`,`course_name`,`lesson_id`,`lesson_name`,`share`,`vid`,`quality`,`progress`,`savePath`,`title`,`coverUrl`,`duration`,`status`,`size`,`format`,`downloadIndex`,`isEncripted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the 19 placeholders in the column order of the query above. An index that
            // drifts from that list would store a value in the wrong column without any error.
            public void bind(SupportSQLiteStatement stmt, DownloadLesson value) {
                // Bound as a long with no null branch; an id of 0 becomes NULL through the nullif
                // in the SQL.
                stmt.bindLong(1, value.getId());
                // Each nullable text field binds SQL NULL explicitly when absent rather than
                // passing null to bindString. The same pattern repeats for columns 3 through 7.
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }

                // Course, lesson and share columns describe the lesson itself and are stored even
                // when the media object below is missing.
                if (value.getCourseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCourseId());
                }

                if (value.getCourseName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCourseName());
                }

                if (value.getLessonId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLessonId());
                }

                if (value.getLessonName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLessonName());
                }

                if (value.getShare() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShare());
                }

                // The media fields live in a nested object but share this row. When that object is
                // null, every media column from 8 to 19 is bound NULL, so the lesson is stored
                // with NULL vid, quality, status and counters.
                BirdAliyunDownloadMediaInfo aliyunDownloadInfo = value.getAliyunDownloadMediaInfo();
                if (aliyunDownloadInfo != null) {
                    // Vid and quality are the columns the shared update statement and the
                    // user-keyed lookups match on, so a NULL here leaves the row unreachable by
                    // those lookups.
                    if (aliyunDownloadInfo.getVid() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, aliyunDownloadInfo.getVid());
                    }

                    if (aliyunDownloadInfo.getQuality() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, aliyunDownloadInfo.getQuality());
                    }

                    // Numeric media fields are bound as longs with no null branch; progress,
                    // downloadIndex and isEncripted are widened from int.
                    stmt.bindLong(10, (long)aliyunDownloadInfo.getProgress());
                    if (aliyunDownloadInfo.getSavePath() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, aliyunDownloadInfo.getSavePath());
                    }

                    if (aliyunDownloadInfo.getTitle() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, aliyunDownloadInfo.getTitle());
                    }

                    if (aliyunDownloadInfo.getCoverUrl() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, aliyunDownloadInfo.getCoverUrl());
                    }

                    // Duration and size are bound straight as longs with no unit change, so they
                    // are stored exactly as the media object holds them.
                    stmt.bindLong(14, aliyunDownloadInfo.getDuration());
                    // Status is stored as the integer Converters.statusToIntValue produces, which
                    // is the value the status = 5 and status != 5 filters further down compare
                    // against.
                    stmt.bindLong(15, (long) Converters.statusToIntValue(aliyunDownloadInfo.getStatus()));
                    stmt.bindLong(16, aliyunDownloadInfo.getSize());
                    if (aliyunDownloadInfo.getFormat() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, aliyunDownloadInfo.getFormat());
                    }

                    stmt.bindLong(18, (long)aliyunDownloadInfo.getDownloadIndex());
                    // Stored as a plain integer; this class never interprets its value.
                    stmt.bindLong(19, (long)aliyunDownloadInfo.getIsEncripted());
                } else {
                    // With no media object, column 15 (status) is NULL as well. Such a row matches
                    // neither status = 5 nor status != 5, so it is left out of both the status-5
                    // queries and the not-5 queries.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }

            }
        };
        // This adapter matches only on id, so a lesson whose id differs from the stored row's id
        // deletes nothing.
        this.__deletionAdapterOfDownloadLesson = new EntityDeletionOrUpdateAdapter<DownloadLesson>(__db) {
            public String createQuery() {
                return "DELETE FROM `DOWNLOAD_LESSON` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadLesson value) {
                // Binds just the id; all other entity fields may hold anything.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDownloadLesson = new EntityDeletionOrUpdateAdapter<DownloadLesson>(__db) {
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and leaves the row unchanged on a constraint
                // violation, such as setting id to a value another row already uses. There are 20
                // placeholders: 19 for the SET list, in the same order as the insert, plus one for
                // the WHERE.
                return "UPDATE OR ABORT `DOWNLOAD_LESSON` SET `id` = ?,`userId` = ?,`course_id` = ?,`course_name` = ?,`lesson_id` = ?,`lesson_name` = ?,`share` = ?,`vid` = ?,`quality` = ?,`progress` = ?,`savePath` = ?,`title` = ?,`coverUrl` = ?,`duration` = ?,`status` = ?,`size` = ?,`format` = ?,`downloadIndex` = ?,`isEncripted` = ? WHERE `id` = ?";
            }

            // Positions 1 to 19 mirror the insertion adapter exactly, so a column added to one
            // must be added to both at the same index.
            public void bind(SupportSQLiteStatement stmt, DownloadLesson value) {
                stmt.bindLong(1, value.getId());
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }

                if (value.getCourseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCourseId());
                }

                if (value.getCourseName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCourseName());
                }

                if (value.getLessonId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLessonId());
                }

                if (value.getLessonName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLessonName());
                }

                if (value.getShare() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShare());
                }

                // Same null handling as on insert: a null media object clears all twelve media
                // columns of the existing row rather than leaving their old values.
                BirdAliyunDownloadMediaInfo aliyunDownloadInfo = value.getAliyunDownloadMediaInfo();
                if (aliyunDownloadInfo != null) {
                    if (aliyunDownloadInfo.getVid() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, aliyunDownloadInfo.getVid());
                    }

                    if (aliyunDownloadInfo.getQuality() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, aliyunDownloadInfo.getQuality());
                    }

                    stmt.bindLong(10, (long)aliyunDownloadInfo.getProgress());
                    if (aliyunDownloadInfo.getSavePath() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, aliyunDownloadInfo.getSavePath());
                    }

                    if (aliyunDownloadInfo.getTitle() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, aliyunDownloadInfo.getTitle());
                    }

                    if (aliyunDownloadInfo.getCoverUrl() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, aliyunDownloadInfo.getCoverUrl());
                    }

                    stmt.bindLong(14, aliyunDownloadInfo.getDuration());
                    stmt.bindLong(15, (long) Converters.statusToIntValue(aliyunDownloadInfo.getStatus()));
                    stmt.bindLong(16, aliyunDownloadInfo.getSize());
                    if (aliyunDownloadInfo.getFormat() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, aliyunDownloadInfo.getFormat());
                    }

                    stmt.bindLong(18, (long)aliyunDownloadInfo.getDownloadIndex());
                    stmt.bindLong(19, (long)aliyunDownloadInfo.getIsEncripted());
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }

                // Position 20 feeds WHERE id = ?. Because position 1 in the SET list gets the same
                // id, the row keeps its key; for example, an entity with id 7 rewrites row 7 and
                // sets its id to 7 again.
                stmt.bindLong(20, value.getId());
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Matches on vid and quality only, so every row with that pair changes whatever
                // its userId is. For example, if two users hold rows with the same vid and
                // quality, both get the new progress. The id, userId, course, lesson, share, vid
                // and quality columns are not touched.
                return "update DOWNLOAD_LESSON set progress=?,savePath = ?,title =?,coverUrl=?,duration=?,status=?,size=?,format=?,downloadIndex=?,isEncripted=? where vid=? and quality=?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Unlike the shared update, this delete also requires the userId, so it removes
                // only rows belonging to that user.
                return "delete from DOWNLOAD_LESSON where userId=? and vid = ? and quality = ?";
            }
        };
    }

    /**
     * Runs the insert in its own transaction and returns the rowid reported for the written row.
     * If the write throws, endTransaction runs without the success mark, the transaction rolls
     * back, and the exception propagates with no return value.
     */
    public long insert(DownloadLesson downloadLesson) {
        this.__db.beginTransaction();

        long insertedId;
        try {
            // The id is captured inside the transaction but only returned after the finally block
            // has ended the transaction.
            long _result = this.__insertionAdapterOfDownloadLesson.insertAndReturnId(downloadLesson);
            // The success mark must come after the write and before endTransaction; without it,
            // endTransaction would roll the insert back.
            this.__db.setTransactionSuccessful();
            insertedId = _result;
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    /**
     * Returns the number of rows removed by the id match; 0 means no row had the entity's id.
     */
    public int delete(DownloadLesson downloadLesson) {
        this.__db.beginTransaction();

        int affectedRows;
        try {
            int _total = 0;
            // _total starts at 0 and adds the count from handle, which runs the DELETE ... WHERE
            // id = ? statement once for this entity.
            _total = _total + this.__deletionAdapterOfDownloadLesson.handle(downloadLesson);
            this.__db.setTransactionSuccessful();
            affectedRows = _total;
        } finally {
            this.__db.endTransaction();
        }

        return affectedRows;
    }

    /**
     * Returns how many rows the whole-row update changed, which is 0 when no row has the entity's
     * id.
     */
    public int update(DownloadLesson downloadLesson) {
        this.__db.beginTransaction();

        int affectedRows;
        try {
            int _total = 0;
            // handle binds all 20 placeholders through the update adapter and returns the count of
            // changed rows.
            _total = _total + this.__updateAdapterOfDownloadLesson.handle(downloadLesson);
            this.__db.setTransactionSuccessful();
            affectedRows = _total;
        } finally {
            this.__db.endTransaction();
        }

        return affectedRows;
    }

    /**
     * Updates the progress and media columns of every row with the given vid and quality, and
     * returns the count of changed rows. A null vid or quality is bound as NULL, and since vid =
     * NULL is never true in SQL, such a call changes 0 rows.
     */
    public int update(String vid, String quality, int progress, String savePath, String title, String coverUrl, long duration, AliyunDownloadMediaInfo.Status status, long size, String format, int downloadIndex, int isEncripted) {
        // Acquire comes before beginTransaction, and release comes after endTransaction in the
        // finally block, so the shared statement is handed back even when binding or executing
        // throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdate.acquire();
        this.__db.beginTransaction();

        int updatedRows;
        try {
            // _argIndex is used only for the first bind. Positions 2 to 12 are written as literals
            // and must follow the SET list order and then the WHERE clause.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (long)progress);
            // A null savePath, title, coverUrl or format clears that column rather than keeping
            // its previous value.
            if (savePath == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, savePath);
            }

            if (title == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, title);
            }

            if (coverUrl == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, coverUrl);
            }

            _stmt.bindLong(5, duration);
            // Status passes through the same converter as the adapters, so rows updated here
            // compare against 5 the same way as inserted rows.
            _stmt.bindLong(6, (long)Converters.statusToIntValue(status));
            _stmt.bindLong(7, size);
            if (format == null) {
                _stmt.bindNull(8);
            } else {
                _stmt.bindString(8, format);
            }

            _stmt.bindLong(9, (long)downloadIndex);
            _stmt.bindLong(10, (long)isEncripted);
            // Positions 11 and 12 are the WHERE arguments vid and quality, bound last because they
            // follow the SET list in the SQL.
            if (vid == null) {
                _stmt.bindNull(11);
            } else {
                _stmt.bindString(11, vid);
            }

            if (quality == null) {
                _stmt.bindNull(12);
            } else {
                _stmt.bindString(12, quality);
            }

            // executeUpdateDelete returns the number of rows the statement changed, which becomes
            // the method's result once the transaction commits.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            updatedRows = _result;
        } finally {
            this.__db.endTransaction();
            // Released last, after the transaction has ended, so the next acquire can reuse the
            // same statement.
            this.__preparedStmtOfUpdate.release(_stmt);
        }

        return updatedRows;
    }

    /**
     * Removes the rows matching one user, vid and quality, and returns how many were deleted. Any
     * null argument is bound as NULL, the equality then never holds, and nothing is deleted.
     */
    public int delete(String userId, String vid, String quality) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();

        int deletedRows;
        try {
            // The three bind branches follow the order userId, vid, quality, matching the WHERE
            // clause of the shared statement.
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }

            if (vid == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, vid);
            }

            if (quality == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, quality);
            }

            // The count covers every row matching all three values, not just the first one.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            deletedRows = _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }

        return deletedRows;
    }

    /**
     * Returns a row count, not a boolean: 0 when the user has no row for this vid and quality,
     * otherwise the number of matching rows. A null argument makes the count 0.
     */
    public int exist(String userId, String vid, String quality) {
        // The second argument to acquire is the number of placeholders, 3 here; it must match the
        // ? count in the SQL string.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from DOWNLOAD_LESSON where userId = ? and vid = ? and quality = ?", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (vid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, vid);
        }

        if (quality == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, quality);
        }

        // The query runs outside any explicit transaction, and the cursor is read once and closed
        // before returning.
        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result = 0;
            // count(*) without GROUP BY yields exactly one row, so moveToFirst succeeds; the 0
            // default applies only if the cursor were empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }

            count = _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool. Both steps sit
            // in finally, so an exception while reading still frees them.
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    /**
     * Counts the rows for this user, vid and quality whose stored status integer is 5, and returns
     * that count rather than a flag. A row whose status column is NULL never counts.
     */
    public int isDownloadComplete(String userId, String vid, String quality) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from DOWNLOAD_LESSON where userId=? and vid =? and quality = ? and status = 5", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (vid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, vid);
        }

        if (quality == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, quality);
        }

        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    /**
     * Returns every row for the user as a new list in cursor order. No ORDER BY is given, so the
     * order is whatever SQLite yields. An unknown or null userId gives an empty list, never null.
     */
    public List<DownloadLesson> getAll(String userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where userId = ?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        // The query runs right after binding, and the statement must stay acquired until the
        // cursor is closed in the finally block.
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if a
            // named column is absent, so a renamed column fails here before any row is read.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            // The list is sized to the cursor's row count so adding every row needs no growth.
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                // Every row gets a fresh media object, even a row written with a null media
                // object. Read-back lessons therefore always carry a non-null
                // BirdAliyunDownloadMediaInfo, filled from whatever the twelve media columns hold.
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                // The stored integer is turned back into a status by
                // Converters.fromIntValueToStatus, the reverse of the conversion used on write.
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                // The lesson is filled from the seven non-media columns and then linked to the
                // media object built above.
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Same mapping as getAll(userId) but with no filter, so it returns rows of every user. The
     * placeholder count passed to acquire is 0 because the SQL has none.
     */
    public List<DownloadLesson> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON", 0);
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            // Each row is mapped with the same column-to-setter pairs as the other list reads, so
            // a change to one mapping must be repeated in every read method of this class.
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Returns the first row matching user, vid and quality, or null when none matches or any
     * argument is null. If several rows match, only the one the cursor yields first is used and
     * the rest are ignored.
     */
    public DownloadLesson get(String userId, String vid, String quality) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where userId = ? and vid = ? and quality = ?", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (vid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, vid);
        }

        if (quality == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, quality);
        }

        // Column lookups below run even when no row matches, so a missing column throws rather
        // than returning null.
        Cursor _cursor = this.__db.query(_statement);

        DownloadLesson lesson;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            // _result stays null unless moveToFirst finds a row, which is how an empty match
            // returns null instead of throwing.
            DownloadLesson _result = null;
            // moveToFirst instead of a loop, so at most one lesson is built.
            if (_cursor.moveToFirst()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                _result = new DownloadLesson();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _result.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _result.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _result.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _result.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _result.setShare(_cursor.getString(_cursorIndexOfShare));
                _result.setAliyunDownloadMediaInfo(_item_2);
            }

            lesson = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lesson;
    }

    /**
     * Returns the user's rows whose status integer is not 5. A NULL status is excluded too,
     * because NULL != 5 is not true in SQL, so lessons stored without media info appear in neither
     * this list nor getComplete.
     */
    public List<DownloadLesson> getUnFinish(String userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where status != 5 and userId =?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        // Rows come back in no guaranteed order; each is mapped exactly as in getAll.
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Counts the same rows getUnFinish returns for this user, so it equals that list's size when
     * no write happens in between. Rows with a NULL status are not counted.
     */
    public int getUnFinishCount(String userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from DOWNLOAD_LESSON where status != 5 and userId = ?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    /**
     * Counts the user's rows for one lesson_id with status 5; == in the SQL is SQLite's alternate
     * spelling of =. Each vid and quality under the lesson counts separately; for example, one vid
     * saved at two qualities, both with status 5, gives 2.
     */
    public int getCompleteCountByLessonId(String userId, String lessonId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from DOWNLOAD_LESSON where status == 5 and userId = ? and lesson_id = ?", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (lessonId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lessonId);
        }

        // Two placeholders, userId then lesson_id, matching the count 2 passed to acquire.
        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    /**
     * Returns all of the user's rows whose status is 5, in no guaranteed order, or an empty list
     * when none match.
     */
    public List<DownloadLesson> getComplete(String userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where status = 5 and userId = ?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        // A null userId is bound as NULL, which matches no row, so the result is an empty list.
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Narrows the status-5 rows to one user, lesson and vid. Quality is not filtered, so each
     * quality saved for that vid gives its own entry in the list.
     */
    public List<DownloadLesson> getCompleteByLessonIdVid(String userId, String lessonId, String vid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where userId = ? and lesson_id = ? and vid = ? and status = 5", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (lessonId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lessonId);
        }

        if (vid == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, vid);
        }

        // Three placeholders are bound in the order userId, lesson_id, vid, matching both the SQL
        // and the count 3 passed to acquire.
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Returns the rows that getCompleteCountByLessonId counts for the same user and lesson, so the
     * list size matches that count when nothing is written between the two calls.
     */
    public List<DownloadLesson> getCompleteByLessonId(String userId, String lessonId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where userId = ? and lesson_id = ? and status = 5", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        if (lessonId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lessonId);
        }

        // A null lessonId matches no row, so the result is then an empty list whatever the userId.
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            List _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }

    /**
     * Returns rows of every user whose status is not 5. Like getUnFinish, it skips rows whose
     * status is NULL. No arguments are bound, so the acquire count is 0.
     */
    public List<DownloadLesson> getAllUnCompleteLesson() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DOWNLOAD_LESSON where status != 5", 0);
        Cursor _cursor = this.__db.query(_statement);

        List lessons;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
            int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
            int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lesson_name");
            int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
            int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
            int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
            int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("savePath");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("coverUrl");
            int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
            int _cursorIndexOfDownloadIndex = _cursor.getColumnIndexOrThrow("downloadIndex");
            int _cursorIndexOfIsEncripted = _cursor.getColumnIndexOrThrow("isEncripted");
            List _result = new ArrayList(_cursor.getCount());

            // moveToNext starts from before the first row, so the loop visits every row without an
            // explicit moveToFirst.
            while(_cursor.moveToNext()) {
                BirdAliyunDownloadMediaInfo _item_2 = new BirdAliyunDownloadMediaInfo();
                _item_2.setVid(_cursor.getString(_cursorIndexOfVid));
                _item_2.setQuality(_cursor.getString(_cursorIndexOfQuality));
                _item_2.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _item_2.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
                _item_2.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item_2.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
                _item_2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item_2.setStatus(Converters.fromIntValueToStatus(_cursor.getInt(_cursorIndexOfStatus)));
                _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item_2.setFormat(_cursor.getString(_cursorIndexOfFormat));
                _item_2.setDownloadIndex(_cursor.getInt(_cursorIndexOfDownloadIndex));
                _item_2.setIsEncripted(_cursor.getInt(_cursorIndexOfIsEncripted));
                DownloadLesson _item = new DownloadLesson();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
                _item.setLessonId(_cursor.getString(_cursorIndexOfLessonId));
                _item.setLessonName(_cursor.getString(_cursorIndexOfLessonName));
                _item.setShare(_cursor.getString(_cursorIndexOfShare));
                _item.setAliyunDownloadMediaInfo(_item_2);
                _result.add(_item);
            }

            lessons = _result;
        } finally {
            // Runs even if a column lookup throws, for example when a column is missing, so the
            // cursor never outlives the call.
            _cursor.close();
            _statement.release();
        }

        return lessons;
    }
}
