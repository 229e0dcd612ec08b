package com.dalladex.ningguang.app.bean;

/**
 * Token check / refresh response: the seconds the token has left, and the (new) token.
 */
public class TokenModal extends BaseBean<TokenModal.DataBean> {

    public static class DataBean {

        private String token;
        private long expires_in;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }
    }
}
