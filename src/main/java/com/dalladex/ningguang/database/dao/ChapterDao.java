/*
 * Room DAO for the Chapters table. insert uses IGNORE, so a conflicting row is skipped and the
 * call returns -1 instead of throwing. update and deleteById return how many rows changed, which
 * is 0 when no row has the given id.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalladex.ningguang.database.bean.Chapter;

import java.util.List;

@Dao
public interface ChapterDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Chapter chapter);

    @Update
    int update(Chapter chapter);

    @Query("DELETE FROM Chapters WHERE id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM Chapters WHERE id = :id")
    Chapter getById(int id);

    @Query("SELECT * FROM Chapters WHERE notebook_id = :notebookId ORDER BY id")
    List<Chapter> getChaptersByNotebookId(int notebookId);

    @Query("SELECT * FROM Chapters WHERE id IN (:ids)")
    List<Chapter> getChaptersByIds(List<Integer> ids);

    @Query("SELECT * FROM Chapters ORDER BY id")
    List<Chapter> getAllChapters();
}
