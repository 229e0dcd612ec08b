/*
 * Holds a banner list response: the class fixes BaseBean's type parameter to a list of DataBean,
 * and each DataBean carries one banner entry's id, title, image, content, creation time and like
 * count as plain get/set pairs. The fragment's banner request passes such a list straight to its
 * adapter.
 */
package com.dalladex.ningguang.zhiji.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

public class BannerListData extends BaseBean<List<BannerListData.DataBean>>{


    /**
     * One banner entry; every field keeps its default (0 or null) until its setter is called, and
     * no setter checks its input.
     */
    public static class DataBean {

        private int id;
        private String calendar_title;
        private String calendar_image;
        private String calendar_content;
        private int createtime;
        private int like_number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCalendar_title() {
            return calendar_title;
        }

        public void setCalendar_title(String calendar_title) {
            this.calendar_title = calendar_title;
        }

        public String getCalendar_image() {
            return calendar_image;
        }

        public void setCalendar_image(String calendar_image) {
            this.calendar_image = calendar_image;
        }

        public String getCalendar_content() {
            return calendar_content;
        }

        public void setCalendar_content(String calendar_content) {
            this.calendar_content = calendar_content;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }
    }
}
