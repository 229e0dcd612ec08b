/*
 * Event pairing a type code (1 chapter, 2 section) with an id.
 */
package com.dalladex.ningguang.event;

public class AddChapterSectionEvent {
    public int type;
    public int id;

    public AddChapterSectionEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
