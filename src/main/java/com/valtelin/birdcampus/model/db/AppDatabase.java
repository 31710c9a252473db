/*
 * Declares the Room database over four entity tables and registers Converters for column types.
 * getInstance hands out one shared instance per process, and callers reach the four DAOs through
 * it.
 */
package com.valtelin.birdcampus.model.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.valtelin.birdcampus.model.db.dao.DownloadLessonDao;
import com.valtelin.birdcampus.model.db.dao.DraftDao;
import com.valtelin.birdcampus.model.db.dao.MottoDao;
import com.valtelin.birdcampus.model.db.dao.SearchRecordDao;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.db.entity.Motto;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;

/**
 * Each listed entity becomes one table. Converters lets a download status enum be stored as an
 * integer column.
 */
@Database(entities = {Motto.class, Draft.class, SearchRecord.class, DownloadLesson.class}, version = 1)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    @VisibleForTesting
    public static final String DATABASE_NAME = "db_bird_campus";

    public abstract MottoDao mottoDao();

    public abstract DraftDao draftDao();

    public abstract SearchRecordDao searchRecordDao();

    public abstract DownloadLessonDao downloadLessonDao();

    private static volatile AppDatabase sInstance;

    // Uses double-checked locking. The volatile field is read without a lock on the fast path, and
    // the second null check inside the lock stops a racing caller from building a second database.
    // The application context keeps the singleton from holding an Activity. allowMainThreadQueries
    // lets DAO calls run on the UI thread without Room throwing.
    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries() // 允许在主线程中进行操作
                            .build();
                }
            }
        }
        return sInstance;
    }
}
