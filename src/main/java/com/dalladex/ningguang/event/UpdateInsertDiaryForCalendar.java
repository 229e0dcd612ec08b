package com.dalladex.ningguang.event;

/**
 * Posted after a diary was inserted, so the calendar style reloads the selected day.
 */
public class UpdateInsertDiaryForCalendar {
    public boolean hasInsertDiary;

    public UpdateInsertDiaryForCalendar(boolean hasInsertDiary) {
        this.hasInsertDiary = hasInsertDiary;
    }
}
