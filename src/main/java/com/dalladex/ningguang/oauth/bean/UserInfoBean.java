/*
 * A BaseBean whose data wraps the account one level deeper: DataBean holds only a UserinfoBean.
 * The account therefore sits two objects below the envelope, and either level may be null when the
 * reply leaves it out. UserinfoBean holds two ids, the token, mobile, the join time, nickname,
 * avatar, signature and sex, each with a plain getter and setter.
 */
package com.dalladex.ningguang.oauth.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Reply of the login, register, user-info and change-mobile requests: the account under
 * data.userinfo.
 */
public class UserInfoBean extends BaseBean<UserInfoBean.DataBean> {

    public static class DataBean {

        /**
         * Null if never set, in which case getUserinfo returns null.
         */
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }
    }

    /**
     * The account. jointime is the join time in seconds; for a WeChat account mobile holds the
     * generated id sent at WeChat login, not a phone number.
     */
    public static class UserinfoBean {

        /**
         * id and user_id are two separate ints with their own accessors, and nothing here ties one
         * to the other.
         */
        private int id;
        private int user_id;
        /**
         * The token is held as a plain String, with no checks on set or get.
         */
        private String token;
        private String mobile;
        /**
         * As an int of seconds, the value is capped at 2,147,483,647.
         */
        private int jointime;
        private String nickname;
        private String avatar;
        private String signature;
        /**
         * When unset, sex stays 0 like the other ints.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getJointime() {
            return jointime;
        }

        public void setJointime(int jointime) {
            this.jointime = jointime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
