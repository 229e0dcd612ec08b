/*
 * Extends Chapter with a mutable list of Section children and makes the pair Parcelable.
 * writeToParcel writes the chapter's id, name and notebook id, then the section count, then each
 * section's id, name and chapter id. CREATOR reads them back in exactly that order, so the two
 * have to change together.
 */
package com.dalladex.ningguang.paperBook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalladex.ningguang.database.bean.Chapter;
import com.dalladex.ningguang.database.bean.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter with its sections, the group and children of the chapter lists.
 */
public class ChapterSectionBean extends Chapter implements Parcelable {
    private ArrayList<Section> sections = new ArrayList<>();

    /**
     * The id is not a constructor argument; createFromParcel sets it after construction.
     */
    public ChapterSectionBean(String name, int notebook_id) {
        super(name, notebook_id);
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    /**
     * The list replaces the old one by reference and must not be null, since writeToParcel reads
     * its size.
     */
    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    /**
     * The children of the group: the same list as getSections().
     */
    public List<Section> getChildItems() {
        return sections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeInt(getNotebook_id());
        // The count tells createFromParcel how many id, name and chapter id triples follow.
        dest.writeInt(sections.size());
        for (Section section : sections) {
            dest.writeInt(section.getId());
            dest.writeString(section.getName());
            // Only these three fields of each section go into the parcel, so other Section fields
            // come back at their constructor defaults.
            dest.writeInt(section.getChapter_id());
        }
    }

    public static final Creator<ChapterSectionBean> CREATOR = new Creator<ChapterSectionBean>() {
        @Override
        public ChapterSectionBean createFromParcel(Parcel in) {
            int id = in.readInt();
            // Java evaluates arguments left to right, so the name is read before the notebook id,
            // matching the write order.
            ChapterSectionBean bean = new ChapterSectionBean(in.readString(), in.readInt());
            bean.setId(id);
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int sectionId = in.readInt();
                Section section = new Section(in.readString(), in.readInt());
                section.setId(sectionId);
                bean.sections.add(section);
            }
            return bean;
        }

        @Override
        public ChapterSectionBean[] newArray(int size) {
            return new ChapterSectionBean[size];
        }
    };
}
