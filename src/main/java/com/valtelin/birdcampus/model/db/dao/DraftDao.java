/*
 * Declares Room operations on the DRAFT table: a plain insert that the generated code runs as
 * INSERT OR ABORT, delete and update keyed by id, list lookups by id or guid, and a row count.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.valtelin.birdcampus.model.db.entity.Draft;

import java.util.List;

@Dao
public interface DraftDao {
    @Query("select * from DRAFT ")
    List<Draft> getAll();
    @Query("select * from DRAFT where id = :id")
    List<Draft> getById(String id);
    @Query("select * from DRAFT where guid = :guid")
    List<Draft> getByGuid(String guid);
    @Insert
    long insert(Draft draft);
    @Delete
    int delete(Draft draft);
    @Update
    int update(Draft draft);
    @Query("select count(*) as num from DRAFT")
    int getCount();
}
