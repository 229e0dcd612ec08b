/*
 * Event reporting whether a diary entry was deleted, together with the deleted diary's id.
 */
package com.dalladex.ningguang.event;

public class MineItemIsDelete {
    public boolean isDelete;
    public int deleteDiaryID;

    public MineItemIsDelete(boolean isDelete, int deleteDiaryID) {
        this.isDelete=isDelete;
        this.deleteDiaryID=deleteDiaryID;
    }

}
