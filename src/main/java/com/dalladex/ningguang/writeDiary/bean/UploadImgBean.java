package com.dalladex.ningguang.writeDiary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Response of the image upload: code 200 and, in data, the url of the uploaded image.
 */
public class UploadImgBean extends BaseBean<UploadImgBean.DataBean> {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
