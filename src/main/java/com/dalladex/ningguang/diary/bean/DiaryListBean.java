/*
 * A BaseBean whose data is a list of DataBean rows, one per diary on a page. Each row holds an id,
 * creation time, text, image strings, a type and two icon numbers, each with a plain getter and
 * setter.
 */
package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the server's diary list: one page of diaries.
 */
public class DiaryListBean extends BaseBean<List<DiaryListBean.DataBean>> {

    /**
     * Fields never set keep Java defaults: 0 for the ints, null for the strings and the image
     * list.
     */
    public static class DataBean {
        private int id;
        private String createtime;
        private String content;
        /**
         * It is declared as ArrayList rather than List, and the getter returns the same mutable
         * list that was set.
         */
        private ArrayList<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        // ---- the older "mine" list (mine/adapter/DiaryAdapter) also reads the kind of entry and its icons

        private int type;
        /**
         * Like type, the icons are numbers that default to 0 when unset.
         */
        private int weather_icon;
        private int mood_icon;

        /** 1 a note (纸条), 2 a diary */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWeather_icon() {
            return weather_icon;
        }

        public void setWeather_icon(int weather_icon) {
            this.weather_icon = weather_icon;
        }

        public int getMood_icon() {
            return mood_icon;
        }

        public void setMood_icon(int mood_icon) {
            this.mood_icon = mood_icon;
        }
    }
}
