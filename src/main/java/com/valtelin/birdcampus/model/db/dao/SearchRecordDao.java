/*
 * Declares Room access to the SEARCH_RECORD table, where records are grouped by the integer
 * search_type and the search word. Further queries count a type's records and fetch its oldest
 * record by time.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.valtelin.birdcampus.model.db.entity.SearchRecord;

import java.util.List;

@Dao
public interface SearchRecordDao {
    @Query("select * from SEARCH_RECORD where search_type = :type and search = :word")
    List<SearchRecord> get(int type,String word);
    /**
     * Uses Room's default ABORT strategy, so a constraint conflict throws instead of replacing the
     * existing row.
     */
    @Insert
    long insert(SearchRecord searchRecord);
    @Query("select * from SEARCH_RECORD")
    List<SearchRecord> getAll();
    @Query("select * from SEARCH_RECORD where search_type = :type")
    List<SearchRecord> getSpecifyTypeAll(int type);
    @Query("delete from SEARCH_RECORD where search_type =:type and search = :word")
    int delete(int type,String word);
    @Delete
    int delete(SearchRecord searchRecord);
    @Query("delete from SEARCH_RECORD where search_type = :type")
    int deleteSpecifyType(int type);
    @Query("delete from SEARCH_RECORD")
    int deleteAll();
    @Query("delete from SEARCH_RECORD where search_type = :type")
    int deleteSpecifyTypeAll(int type);
    @Update
    int update(SearchRecord searchRecord);
    /**
     * The subquery finds the smallest time for the type, and the outer filter keeps only that
     * type; if two records tie on that time only one is returned, and a type with no records gives
     * null.
     */
    @Query(" select * from SEARCH_RECORD where time = " +
            "(select MIN(time) from SEARCH_RECORD where search_type = :type) and search_type = :type")
    SearchRecord getOldest(int type);
    @Query("select count(search_type) from SEARCH_RECORD where search_type = :type ")
    int count(int type);

}
