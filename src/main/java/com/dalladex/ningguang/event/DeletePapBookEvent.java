/*
 * Event reporting whether a deletion took place and which id it removed.
 */
package com.dalladex.ningguang.event;

public class DeletePapBookEvent {
    public boolean isDelete;
    public int deleteID;

    public DeletePapBookEvent(boolean isDelete, int deleteID) {
        this.isDelete=isDelete;
        this.deleteID=deleteID;
    }
}
