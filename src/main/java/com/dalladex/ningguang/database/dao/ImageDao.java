/*
 * Room queries over the Images table: pictures are added, listed for one entry or several in id
 * order, moved from inline base64 bytes to a stored file, and deleted by id.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalladex.ningguang.database.bean.Image;

import java.util.List;

@Dao
public interface ImageDao {
    /**
     * With IGNORE, a conflicting row is skipped and -1 is returned instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Image image);

    @Query("UPDATE Images SET imageUrl = :imageUrl, imageBase64 = NULL WHERE id = :imageId")
    int updateImageUrlAndClearBase64(int imageId, String imageUrl);

    @Query("SELECT * FROM Images WHERE entry_id = :entryId ORDER BY id")
    List<Image> getImagesForEntry(int entryId);

    @Query("SELECT * FROM Images WHERE entry_id IN (:entryIds) ORDER BY id")
    List<Image> getImagesByEntryIds(List<Integer> entryIds);

    /**
     * Deletes one picture of a diary, by the picture's own id.
     */
    @Query("DELETE FROM Images WHERE id = :imageId")
    int deleteImagesForEntry(int imageId);
}
