/*
 * Public mutable fields carry the entry's values. The full constructor fills everything except id,
 * the version code, the pictures and the three names, which are set afterwards through the fields
 * or setId.
 */
package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.database.bean.Image;

import java.util.ArrayList;

/**
 * A diary as the screens show it: the stored entry with its pictures and the names of its
 * notebook, chapter and section.
 */
public class LocalDiaryBean {
    public int id;
    public String title;
    public String content;
    public String date;
    public int weather;
    public int mood;
    /**
     * Icon names as strings, kept beside the numeric weather and mood.
     */
    public String icon_weather;
    public String icon_mood;
    /**
     * These are boxed Integers, so null can mean no notebook, chapter or section, unlike the
     * primitive weather and mood.
     */
    public Integer notebook_id;
    public Integer chapter_id;
    public Integer section_id;
    public String version_code;
    /**
     * Starts empty rather than null, so getImages returns null only if the field is reassigned.
     */
    public ArrayList<Image> images = new ArrayList<>();
    public String noteBookName;
    public String chapterName;
    public String sectionName;

    public LocalDiaryBean() {
    }

    public LocalDiaryBean(String title, String content, String date, int weather, int mood, String icon_weather,
                          String icon_mood, Integer notebook_id, Integer chapter_id, Integer section_id) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.weather = weather;
        this.mood = mood;
        this.icon_weather = icon_weather;
        this.icon_mood = icon_mood;
        this.notebook_id = notebook_id;
        this.chapter_id = chapter_id;
        this.section_id = section_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
