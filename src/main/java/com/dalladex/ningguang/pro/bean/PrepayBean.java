/*
 * A BaseBean whose data is one DataBean with five strings: app id, prepay id, nonce, timestamp and
 * signature, each with a plain getter and setter.
 */
package com.dalladex.ningguang.pro.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Reply of Weipay/pay: the signed prepay order that is handed to WeChat Pay as a PayReq.
 */
public class PrepayBean extends BaseBean<PrepayBean.DataBean> {

    /**
     * Unset fields stay null.
     */
    public static class DataBean {

        private String appId;
        private String prepayId;
        private String nonceStr;
        /**
         * The timestamp is kept as a String, so no numeric parsing happens here.
         */
        private String timeStamp;
        /**
         * The signature is carried as received; nothing here computes or checks it.
         */
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }
}
