package com.dalladex.ningguang.recommend.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of index/banner: the feed's banners; the feed shows the first.
 */
public class BannerListData extends BaseBean<List<BannerListData.DataBean>> {

    /**
     * One banner: its picture and the picture its page shows.
     */
    public static class DataBean {

        private String banner_img;
        private String banner_info;

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public String getBanner_info() {
            return banner_info;
        }

        public void setBanner_info(String banner_info) {
            this.banner_info = banner_info;
        }
    }
}
