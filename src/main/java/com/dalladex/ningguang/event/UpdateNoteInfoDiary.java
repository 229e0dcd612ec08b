package com.dalladex.ningguang.event;

/**
 * Posted after a diary was added to a notebook, so the notebook detail reloads its list.
 */
public class UpdateNoteInfoDiary {
    public boolean refresh;

    public UpdateNoteInfoDiary(boolean refresh) {
        this.refresh = refresh;
    }
}
