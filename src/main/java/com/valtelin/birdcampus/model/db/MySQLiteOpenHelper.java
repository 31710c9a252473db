/*
 * Supplies the open helper whose upgrade keeps the data of the draft, motto and downloaded-lesson
 * tables. onUpgrade passes MigrationHelper a listener that drops and recreates every table through
 * DaoMaster. The three dao classes passed along choose which tables have their rows carried
 * across.
 */
package com.valtelin.birdcampus.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.valtelin.birdcampus.greendao.DaoMaster;
import com.valtelin.birdcampus.greendao.DownloadLessonDao;
import com.valtelin.birdcampus.greendao.DraftDao;
import com.valtelin.birdcampus.greendao.MottoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 用于升级数据库时新增表及迁移etc
 */

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    /**
     * oldVersion and newVersion are not examined, so every upgrade runs the same migration.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //迁移草稿、格言和下载课程表的数据，其余表重新创建
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag comes from MigrationHelper and is passed straight to
                // DaoMaster.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DraftDao.class, MottoDao.class, DownloadLessonDao.class);
    }
}
