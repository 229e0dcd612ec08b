package com.dalladex.ningguang.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The motto of one month; time is a "yyyy-MM-dd HH:mm:ss" inside that month.
 */
@Entity(tableName = "MonthlyExhibitions")
public class MonthlyExhibition {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String content;
    public String time;

    public MonthlyExhibition(String content, String time) {
        this.content = content;
        this.time = time;
    }
}
