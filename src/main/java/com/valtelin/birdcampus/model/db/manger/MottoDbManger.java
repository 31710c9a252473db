/*
 * Keeps one offline motto per user: saveMotto updates the row if the user already has one and
 * inserts otherwise, and getMotto returns the first row found for a user.
 */
package com.valtelin.birdcampus.model.db.manger;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.dao.MottoDao;
import com.valtelin.birdcampus.model.db.entity.Motto;

import java.util.List;

/**
 * 管理本地离线用户座右铭
 */
public class MottoDbManger {
    public MottoDbManger(Context context) {
        mottoDao = AppDatabase.getInstance(context).mottoDao();
    }

    private MottoDao mottoDao;

    /**
     * 保存
     *
     * @return 数据库操作的结果, -1 表示失败
     */
    public long saveMotto(Motto motto) {
        // A motto without a user id is not stored and -1 is returned; otherwise the result is
        // whatever the DAO's update or insert returns.
        if (TextUtils.isEmpty(motto.getUserId())) return -1;
        if (mottoDao.queryUser(motto.getUserId()) > 0) {
            return mottoDao.update(motto);
        } else return mottoDao.insert(motto);


    }

    public Motto getMotto(String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        List<Motto> mottos = mottoDao.getByUser(userId);
        if (mottos != null && !mottos.isEmpty())
            return mottos.get(0);
        return null;
    }
}
