package com.dalladex.ningguang.database.bean;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A postscript added to a diary; deleting the diary deletes it.
 */
@Entity(tableName = "PostScripts",
        foreignKeys = @ForeignKey(entity = DiaryEntry.class, parentColumns = "id", childColumns = "entry_id",
                onDelete = ForeignKey.CASCADE),
        indices = @Index("entry_id"))
public class PostScript {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int entry_id;
    public String content;
}
