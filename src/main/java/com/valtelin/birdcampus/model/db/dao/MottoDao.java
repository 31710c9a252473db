/*
 * Declares Room access to the MOTTO table, whose generated delete and update match rows on
 * user_id. Insert replaces a conflicting row, and queryUser returns a count that works as an
 * existence check.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.valtelin.birdcampus.model.db.entity.Motto;

import java.util.List;

@Dao
public interface MottoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Motto motto);
    @Delete
    int delete(Motto motto);
    @Update
    int update(Motto motto);
    @Query("select * from MOTTO where user_id = :userId")
    List<Motto> getByUser(String userId);
    @Query("select count(user_id) from MOTTO where user_id = :userId ")
    int queryUser(String userId);

}
