/*
 * A BaseBean whose data is a single DataBean holding a diary's creation time, text, image strings
 * and two icon numbers. Each field has only a plain getter and setter.
 */
package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of the server's diary detail: one diary.
 */
public class ArticleInfoBean extends BaseBean<ArticleInfoBean.DataBean> {

    /**
     * Until set, the int icons stay 0 and the object fields stay null, so images can be null
     * rather than empty.
     */
    public static class DataBean {
        private String createtime;
        private String content;
        private List<String> images;
        /**
         * The icons are numbers here, not the icon name strings that LocalDiaryBean keeps.
         */
        private int weather_icon;
        private int mood_icon;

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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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
