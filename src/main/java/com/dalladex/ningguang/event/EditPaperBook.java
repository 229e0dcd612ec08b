/*
 * Event carrying a notebook object, an edit-status flag and the id of the notebook being edited,
 * all set once through the constructor.
 */
package com.dalladex.ningguang.event;

import com.dalladex.ningguang.database.bean.Notebook;

public class EditPaperBook {
    public Notebook notebook;
    public boolean editStatus;
    public int editNoteBookID;

    public EditPaperBook(Notebook notebook, boolean editStatus, int editNoteBookID){
        this.notebook=notebook;
        this.editStatus=editStatus;
        this.editNoteBookID=editNoteBookID;
    }
}
