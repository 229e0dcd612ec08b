/*
 * Room queries over Sections: rows are added, updated, deleted and read by id, and listed for one
 * chapter, several chapters, several ids, or all.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalladex.ningguang.database.bean.Section;

import java.util.List;

@Dao
public interface SectionDao {
    /**
     * Returns -1 on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Section section);

    @Update
    int update(Section section);

    @Query("DELETE FROM Sections WHERE id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM Sections WHERE id = :id")
    Section getById(int id);

    @Query("SELECT * FROM Sections WHERE chapter_id = :chapterId ORDER BY id")
    List<Section> getSectionsByChapterId(int chapterId);

    /**
     * Unlike the single-chapter query, this has no ORDER BY, so rows come back in whatever order
     * SQLite yields them.
     */
    @Query("SELECT * FROM Sections WHERE chapter_id IN (:chapterIds)")
    List<Section> getSectionsByChapterIds(List<Integer> chapterIds);

    @Query("SELECT * FROM Sections WHERE id IN (:ids)")
    List<Section> getSectionsByIds(List<Integer> ids);

    @Query("SELECT * FROM Sections ORDER BY id")
    List<Section> getAllSections();
}
