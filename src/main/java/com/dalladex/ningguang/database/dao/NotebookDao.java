/*
 * Room queries over the Notebooks table: single rows are added, updated, read and deleted by id,
 * read in batches by an id list or all in id order, counted, and their cover moved from base64
 * bytes to a file.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalladex.ningguang.database.bean.Notebook;

import java.util.List;

@Dao
public interface NotebookDao {
    /**
     * IGNORE makes a conflicting insert return -1 rather than throw.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Notebook notebook);

    @Update
    int update(Notebook notebook);

    @Query("UPDATE Notebooks SET imageUrl = :imageUrl, imageBase64 = NULL WHERE id = :id")
    int updateImageUrlAndClearBase64(int id, String imageUrl);

    @Query("DELETE FROM Notebooks WHERE id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM Notebooks WHERE id = :id")
    Notebook getById(int id);

    @Query("SELECT * FROM Notebooks WHERE id IN (:ids)")
    List<Notebook> getNoteBooksByIds(List<Integer> ids);

    @Query("SELECT * FROM Notebooks ORDER BY id")
    List<Notebook> getAllNoteBooks();

    @Query("SELECT COUNT(*) FROM Notebooks")
    int getNoteBookCount();
}
