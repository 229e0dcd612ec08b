/*
 * Room entity for the Notebooks table. Room builds rows through the five-argument constructor. The
 * @Ignore constructor passes id 0, so an insert with autoGenerate lets SQLite pick the id. A
 * notebook may carry an inline cover, a file name, both or neither.
 */
package com.dalladex.ningguang.database.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A notebook. imageBase64 is the old inline cover; imageUrl (since version 4) names the cover file.
 */
@Entity(tableName = "Notebooks")
public class Notebook {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public byte[] imageBase64;
    public String name;
    public String date;
    public String imageUrl;

    public Notebook(int id, byte[] imageBase64, String name, String date, String imageUrl) {
        this.id = id;
        this.imageBase64 = imageBase64;
        this.name = name;
        this.date = date;
        this.imageUrl = imageUrl;
    }

    @Ignore
    public Notebook(byte[] imageBase64, String name, String date, String imageUrl) {
        this(0, imageBase64, name, date, imageUrl);
    }
}
