/*
 * Room DAO for the Entries table: paging, text search, date-range, day and notebook reads, plus
 * counts for statistics. Most reads come in DESC/ASC pairs that differ only in ORDER BY. The paged
 * ones take limit and offset, so page n of size k starts at offset n*k. Day and month filters cut
 * the date string with substr rather than using date functions.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalladex.ningguang.database.bean.DiaryEntry;

import java.util.List;

/**
 * Dates are "yyyy-MM-dd HH:mm:ss" strings, so they sort and compare as text.
 */
@Dao
public interface DiaryEntryDao {
    /**
     * IGNORE makes a conflicting insert return -1. Otherwise the call returns the new row id,
     * which Image and PostScript rows reference as entry_id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(DiaryEntry entry);

    @Update
    int update(DiaryEntry entry);

    @Query("DELETE FROM Entries WHERE id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM Entries WHERE id = :id")
    DiaryEntry getById(int id);

    @Query("SELECT COUNT(*) FROM Entries")
    long getEntryCount();

    /**
     * LENGTH counts characters, not words, so a 5-character Chinese line adds 5. COALESCE turns
     * the NULL sum of an empty table into 0.
     */
    @Query("SELECT COALESCE(SUM(LENGTH(content)), 0) FROM Entries")
    long getTotalWordCount();

    /**
     * substr keeps "yyyy-MM-dd", so two diaries written at 08:00 and 21:30 on one day count as one
     * day.
     */
    @Query("SELECT COUNT(DISTINCT substr(date, 1, 10)) FROM Entries")
    long getUniqueDiaryDaysCount();

    /**
     * Diaries written without membership: APKVersionCodeUtils.generateVersionCode ends their
     * version_code in "_free".
     */
    @Query("SELECT COUNT(*) FROM Entries WHERE substr(version_code, -5) = '_free'")
    int countAllFreeDiaries();

    /**
     * With limit 20 and offset 40, this returns the third page, newest first.
     */
    @Query("SELECT * FROM Entries ORDER BY date DESC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> getEntriesDesc(int limit, int offset);

    @Query("SELECT * FROM Entries ORDER BY date ASC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> getEntriesAsc(int limit, int offset);

    /**
     * The text is wrapped in % on both sides, so it matches anywhere in content. LIKE ignores case
     * only for ASCII letters, and a % or _ in the text acts as a wildcard.
     */
    @Query("SELECT * FROM Entries WHERE content LIKE '%' || :text || '%' ORDER BY date DESC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> searchEntriesDesc(String text, int limit, int offset);

    @Query("SELECT * FROM Entries WHERE content LIKE '%' || :text || '%' ORDER BY date ASC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> searchEntriesAsc(String text, int limit, int offset);

    /**
     * startTime may be a bare "yyyy-MM-dd", which sorts before every time of that day.
     */
    @Query("SELECT * FROM Entries WHERE date BETWEEN :startTime AND :endTime ORDER BY date")
    List<DiaryEntry> getEntriesForDateRange(String startTime, String endTime);

    /**
     * The diaries of one day, given as "yyyy-MM-dd".
     */
    @Query("SELECT * FROM Entries WHERE substr(date, 1, 10) = :day")
    List<DiaryEntry> getEntriesForDate(String day);

    @Query("SELECT * FROM Entries WHERE substr(date, 1, 10) = :day ORDER BY date DESC")
    List<DiaryEntry> getEntriesForDateDesc(String day);

    @Query("SELECT * FROM Entries WHERE substr(date, 1, 10) = :day ORDER BY date ASC")
    List<DiaryEntry> getEntriesForDateAsc(String day);

    @Query("SELECT COUNT(*) FROM Entries WHERE notebook_id = :notebookId")
    int getDiaryCountByNotebookId(int notebookId);

    /**
     * Returns null for a notebook without diaries. Because the date format is fixed-width, the
     * smallest date string is the earliest diary.
     */
    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId ORDER BY date ASC LIMIT 1")
    DiaryEntry getEarliestDiaryByNotebookId(int notebookId);

    /**
     * These three return only ids, and an empty list when nothing is filed there. Rows whose key
     * is NULL never match.
     */
    @Query("SELECT id FROM Entries WHERE notebook_id = :notebookId")
    List<Integer> getEntryIdsByNotebookId(int notebookId);

    @Query("SELECT id FROM Entries WHERE chapter_id = :chapterId")
    List<Integer> getEntryIdsByChapterId(int chapterId);

    @Query("SELECT id FROM Entries WHERE section_id = :sectionId")
    List<Integer> getEntryIdsBySectionId(int sectionId);

    /**
     * The diaries of a notebook, narrowed to a chapter and to a section when those are not null.
     */
    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId"
            + " AND (:chapterId IS NULL OR chapter_id = :chapterId)"
            + " AND (:sectionId IS NULL OR section_id = :sectionId) ORDER BY date DESC")
    List<DiaryEntry> getEntriesDesc(int notebookId, Integer chapterId, Integer sectionId);

    /**
     * A null chapterId makes ":chapterId IS NULL" true, so that filter drops out. For example, (3,
     * 7, null) gives every diary in chapter 7 of notebook 3, across all its sections.
     */
    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId"
            + " AND (:chapterId IS NULL OR chapter_id = :chapterId)"
            + " AND (:sectionId IS NULL OR section_id = :sectionId) ORDER BY date ASC")
    List<DiaryEntry> getEntriesAsc(int notebookId, Integer chapterId, Integer sectionId);

    /**
     * No paging: the whole notebook is loaded at once, unlike the Paged pair below.
     */
    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId ORDER BY date DESC")
    List<DiaryEntry> getEntriesByNotebookIdDesc(int notebookId);

    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId ORDER BY date ASC")
    List<DiaryEntry> getEntriesByNotebookIdAsc(int notebookId);

    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId ORDER BY date DESC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> getEntriesByNotebookIdDescPaged(int notebookId, int limit, int offset);

    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId ORDER BY date ASC LIMIT :limit OFFSET :offset")
    List<DiaryEntry> getEntriesByNotebookIdAscPaged(int notebookId, int limit, int offset);

    /**
     * BETWEEN is inclusive at both ends and compares text, so both bounds must use the same
     * "yyyy-MM-dd HH:mm:ss" form for the range to hold.
     */
    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId AND date BETWEEN :startTime AND :endTime"
            + " ORDER BY date DESC")
    List<DiaryEntry> getEntriesByNotebookIdAndMonthDESC(int notebookId, String startTime, String endTime);

    @Query("SELECT * FROM Entries WHERE notebook_id = :notebookId AND date BETWEEN :startTime AND :endTime"
            + " ORDER BY date ASC")
    List<DiaryEntry> getEntriesByNotebookIdAndMonthAsc(int notebookId, String startTime, String endTime);

    /**
     * The months ("yyyy-MM") in which a notebook has diaries, oldest first.
     */
    @Query("SELECT DISTINCT substr(date, 1, 7) FROM Entries WHERE notebook_id = :notebookId ORDER BY 1")
    List<String> getDistinctMonths(int notebookId);
}
