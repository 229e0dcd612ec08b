package com.dalladex.ningguang.database.repository;

import com.dalladex.ningguang.database.bean.DiaryEntry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Callback forms of the repositories, and the id lists their batch queries take.
 */
public class BaseRepository {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public interface DataResultCallback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    /**
     * The distinct ids of the entries' notebooks (type 1), chapters (2), sections (3) or of the
     * entries themselves (4), without nulls.
     */
    public static List<Integer> getIds(List<DiaryEntry> entries, int type) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (DiaryEntry entry : entries) {
            Integer id;
            if (type == 1) {
                id = entry.notebook_id;
            } else if (type == 2) {
                id = entry.chapter_id;
            } else if (type == 3) {
                id = entry.section_id;
            } else {
                id = entry.id;
            }
            if (id != null) {
                ids.add(id);
            }
        }
        return new ArrayList<>(ids);
    }
}
