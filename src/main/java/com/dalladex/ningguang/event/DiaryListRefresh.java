/*
 * Event carrying one flag telling whether the diary list should refresh.
 */
package com.dalladex.ningguang.event;

public class DiaryListRefresh {
    public boolean refresh;
    public DiaryListRefresh(boolean refresh) {
        this.refresh =refresh;
    }
}
