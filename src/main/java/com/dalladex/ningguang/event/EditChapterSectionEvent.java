/*
 * Event carrying a type code (1 chapter, 2 section) and the new name.
 */
package com.dalladex.ningguang.event;

public class EditChapterSectionEvent {
    public int type;
    public String name;

    public EditChapterSectionEvent(int type, String name) {
        this.type=type;
        this.name=name;
    }
}
