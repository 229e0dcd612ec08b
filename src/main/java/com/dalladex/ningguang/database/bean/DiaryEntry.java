package com.dalladex.ningguang.database.bean;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A diary. date is "yyyy-MM-dd HH:mm:ss". weather and mood are the old numeric icons; icon_weather
 * and icon_mood (since version 5) name the drawables. A diary may be filed under a notebook, a
 * chapter and a section; deleting any of them deletes the diary.
 */
@Entity(tableName = "Entries",
        foreignKeys = {
                @ForeignKey(entity = Notebook.class, parentColumns = "id", childColumns = "notebook_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Chapter.class, parentColumns = "id", childColumns = "chapter_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = Section.class, parentColumns = "id", childColumns = "section_id",
                        onDelete = ForeignKey.CASCADE)},
        indices = {@Index("notebook_id"), @Index("chapter_id"), @Index("section_id")})
public class DiaryEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String content;
    public String date;
    public int weather;
    public int mood;
    public Integer notebook_id;
    public Integer chapter_id;
    public Integer section_id;
    public String icon_mood;
    public String icon_weather;
    public String version_code;

    public DiaryEntry(String title, String content, String date, String icon_weather, String icon_mood,
                      Integer notebook_id, Integer chapter_id, Integer section_id) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.icon_weather = icon_weather;
        this.icon_mood = icon_mood;
        this.notebook_id = notebook_id;
        this.chapter_id = chapter_id;
        this.section_id = section_id;
    }

    // a diary saved from the server (diary/activity/DiaryInfoActivity) carries the old numeric icons
    @Ignore
    public DiaryEntry(String title, String content, String date, int weather, int mood,
                      Integer notebook_id, Integer chapter_id, Integer section_id) {
        this(title, content, date, (String) null, null, notebook_id, chapter_id, section_id);
        this.weather = weather;
        this.mood = mood;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getWeather() {
        return weather;
    }

    public int getMood() {
        return mood;
    }

    public Integer getNotebook_id() {
        return notebook_id;
    }

    public Integer getChapter_id() {
        return chapter_id;
    }

    public Integer getSection_id() {
        return section_id;
    }
}
