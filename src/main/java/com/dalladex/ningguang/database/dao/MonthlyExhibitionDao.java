/*
 * Room access to MonthlyExhibitions: rows are inserted or updated, and looked up by month by
 * comparing the first seven characters of time with "yyyy-MM", returning at most one row.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalladex.ningguang.database.bean.MonthlyExhibition;

@Dao
public interface MonthlyExhibitionDao {
    /**
     * Returns -1 on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(MonthlyExhibition exhibition);

    @Update
    int update(MonthlyExhibition exhibition);

    /**
     * The motto of a month, given as "yyyy-MM".
     */
    @Query("SELECT * FROM MonthlyExhibitions WHERE substr(time, 1, 7) = :yearMonth LIMIT 1")
    MonthlyExhibition getByYearAndMonth(String yearMonth);
}
