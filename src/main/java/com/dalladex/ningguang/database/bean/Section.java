/*
 * Room entity for the Sections table, the level below Chapter, with each row pointing at its
 * chapter through the indexed chapter_id. The constructor leaves id at 0 so Room assigns one on
 * insert. chapter_id has no setter, so a section stays under the chapter it was created with.
 */
package com.dalladex.ningguang.database.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A section of a chapter; deleting the chapter deletes its sections.
 */
@Entity(tableName = "Sections",
        foreignKeys = @ForeignKey(entity = Chapter.class, parentColumns = "id", childColumns = "chapter_id",
                onDelete = ForeignKey.CASCADE),
        indices = @Index("chapter_id"))
public class Section {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    private String name;
    private int chapter_id;

    public Section(@NonNull String name, int chapter_id) {
        this.name = name;
        this.chapter_id = chapter_id;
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

    public int getChapter_id() {
        return chapter_id;
    }
}
