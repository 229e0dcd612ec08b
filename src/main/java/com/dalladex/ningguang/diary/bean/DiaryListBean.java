package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the server's diary list: one page of diaries.
 */
public class DiaryListBean extends BaseBean<List<DiaryListBean.DataBean>> {

    public static class DataBean {
        private int id;
        private String createtime;
        private String content;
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
    }
}
