/*
 * Event naming an edited diary by id and its position in a list; the constructor's first argument
 * becomes editDiaryID, and both public fields also have getters and setters.
 */
package com.dalladex.ningguang.event;

public class UpdateDiaryItem {

    public int editDiaryID;
    public int position;

    public int getEditDiaryID() {
        return editDiaryID;
    }

    public void setEditDiaryID(int editDiaryID) {
        this.editDiaryID = editDiaryID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UpdateDiaryItem(int diaryItem, int position){
        editDiaryID=diaryItem;
        this.position=position;
    }
}
