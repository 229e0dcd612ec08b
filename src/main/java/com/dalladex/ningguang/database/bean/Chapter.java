/*
 * Room entity for the Chapters table. Each row belongs to one notebook through the indexed
 * notebook_id. The constructor leaves id at 0, so autoGenerate lets Room assign the id on insert.
 * name must not be null, and notebook_id has no setter, so a chapter cannot be moved to another
 * notebook through this class.
 */
package com.dalladex.ningguang.database.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A chapter of a notebook; deleting the notebook deletes its chapters.
 */
@Entity(tableName = "Chapters",
        foreignKeys = @ForeignKey(entity = Notebook.class, parentColumns = "id", childColumns = "notebook_id",
                onDelete = ForeignKey.CASCADE),
        indices = @Index("notebook_id"))
public class Chapter {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    private String name;
    private int notebook_id;

    public Chapter(@NonNull String name, int notebook_id) {
        this.name = name;
        this.notebook_id = notebook_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public int getNotebook_id() {
        return notebook_id;
    }
}
