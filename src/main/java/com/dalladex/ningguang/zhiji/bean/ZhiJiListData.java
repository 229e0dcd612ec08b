/*
 * Holds a paged feed response: BaseBean is typed to a list of DataBean, and each DataBean is one
 * entry with an id, a short abstract, an image, title, author, a longer details abstract, full
 * content, a source and a creation time. ZhiJiFragment checks the envelope's code, then either
 * replaces its own list with these entries or appends them, and passes the list to the adapter.
 */
package com.dalladex.ningguang.zhiji.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

public class ZhiJiListData extends BaseBean<List<ZhiJiListData.DataBean>>{


    /**
     * One feed entry with no constructor logic or validation, so string fields stay null and int
     * fields stay 0 if never set.
     */
    public static class DataBean {

        private int id;
        private String zhiji_abstract;
        private String zhiji_img;
        private String zhiji_title;
        private String zhiji_author;
        private String zhiji_details_abstract;
        private String zhiji_content;
        private String zhiji_source;
        /**
         * createtime is a plain int, so any time value stored here must fit in 32 signed bits.
         */
        private int createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getZhiji_abstract() {
            return zhiji_abstract;
        }

        public void setZhiji_abstract(String zhiji_abstract) {
            this.zhiji_abstract = zhiji_abstract;
        }

        public String getZhiji_img() {
            return zhiji_img;
        }

        public void setZhiji_img(String zhiji_img) {
            this.zhiji_img = zhiji_img;
        }

        public String getZhiji_title() {
            return zhiji_title;
        }

        public void setZhiji_title(String zhiji_title) {
            this.zhiji_title = zhiji_title;
        }

        public String getZhiji_author() {
            return zhiji_author;
        }

        public void setZhiji_author(String zhiji_author) {
            this.zhiji_author = zhiji_author;
        }

        public String getZhiji_details_abstract() {
            return zhiji_details_abstract;
        }

        public void setZhiji_details_abstract(String zhiji_details_abstract) {
            this.zhiji_details_abstract = zhiji_details_abstract;
        }

        public String getZhiji_content() {
            return zhiji_content;
        }

        public void setZhiji_content(String zhiji_content) {
            this.zhiji_content = zhiji_content;
        }

        public String getZhiji_source() {
            return zhiji_source;
        }

        public void setZhiji_source(String zhiji_source) {
            this.zhiji_source = zhiji_source;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }
}
