package com.dalladex.ningguang.database.bean;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A picture of a diary. imageBase64 is the old inline picture; imageUrl (since version 4) names the
 * file under filesDir/Pictures. Deleting the diary deletes its pictures.
 */
@Entity(tableName = "Images",
        foreignKeys = @ForeignKey(entity = DiaryEntry.class, parentColumns = "id", childColumns = "entry_id",
                onDelete = ForeignKey.CASCADE),
        indices = @Index("entry_id"))
public class Image {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int entry_id;
    public byte[] imageBase64;
    public String imageUrl;

    public Image(int entry_id, String imageUrl) {
        this.entry_id = entry_id;
        this.imageUrl = imageUrl;
    }
}
