package com.dalladex.ningguang.event;

/**
 * Carries a deletion flag and the id of the diary that was deleted.
 */
public class MineItemIsDelete {
    public boolean isDelete;
    public int deleteDiaryID;
    // the older screens post a list position in the same slot (app/InfoActivity) and read it under this name
    public int deletePosition;

    public MineItemIsDelete(boolean isDelete, int deleteDiaryID) {
        this.isDelete=isDelete;
        this.deleteDiaryID=deleteDiaryID;
        this.deletePosition=deleteDiaryID;
    }

}
