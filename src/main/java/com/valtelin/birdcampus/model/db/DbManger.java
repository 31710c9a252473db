/*
 * Lazily builds one shared DaoSession on a writable database opened through MySQLiteOpenHelper.
 * getInstance creates it under double-checked locking. Since ENCRYPTED is true, the file name used
 * is encryptedDbName.
 */
package com.valtelin.birdcampus.model.db;

import android.content.Context;

import com.valtelin.birdcampus.greendao.DaoMaster;
import com.valtelin.birdcampus.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DbManger {
    /**
     * volatile lets threads that skip the synchronized block see a fully constructed instance.
     */
    private static volatile DbManger mInstance;
    //true时使用加密库的库名
    public static final boolean ENCRYPTED = true;
    private DaoSession daoSession;
    private static final String dbName = "DB_" + "BIRDCAMPUS";
    private static final String encryptedDbName = "DB_" + "_ENCRYPTED_" + "BIRDCAMPUS";

    public   DbManger(Context context) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, ENCRYPTED ? encryptedDbName : dbName, null);
            Database db = ENCRYPTED ? helper.getWritableDb() : helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
    }


    public static DbManger getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DbManger.class) {
                if (mInstance == null) {
                    // The context is used only by the first successful call. Later calls ignore
                    // the context they pass.
                    mInstance = new DbManger(context);
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
