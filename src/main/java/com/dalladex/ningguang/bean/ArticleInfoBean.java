/*
 * Holds the parsed reply for a single article. BaseBean is parameterized with DataBean, so the
 * payload is one article object, not a list as in the comment beans. DataBean is a plain mutable
 * holder with a getter and setter per field and no logic of its own.
 */
package com.dalladex.ningguang.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.ArrayList;

/**
 * Response of Article/getDetailInfo: one article (diary or note) with its author and its like and
 * comment figures.
 */
public class ArticleInfoBean extends BaseBean<ArticleInfoBean.DataBean> {

    /**
     * One article. type 1 is a note, 2 a diary; visition 1 is public, 2 only the author. An article
     * without pictures has one image entry, the server address followed by "null ".
     */
    public static class DataBean {

        /**
         * The author's id. The nickname, avatar and signature fields below describe the same
         * author, flattened into the article rather than nested in a user object.
         */
        private int user_id;
        /**
         * type and visition are bare ints, not enums, so any value other than the codes named
         * above passes through unchecked.
         */
        private int type;
        private int visition;
        /**
         * These are numeric icon codes, the same kind as the int weather and mood that
         * DiaryEntry's second constructor accepts.
         */
        private int weather_icon;
        private int mood_icon;
        /**
         * is_like is an int flag, not a boolean, and like_num and comment_num are counts. An int
         * field that is never set stays 0, as Java fields do.
         */
        private int is_like;
        private int like_num;
        private int comment_num;
        private String content;
        private String createtime;
        private String nickname;
        private String avatar;
        private String signature;
        /**
         * A pictureless article still has one entry here, so a size or isEmpty() check cannot tell
         * it apart; the entry itself must be inspected. The field is null if it was never set.
         */
        private ArrayList<String> images;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVisition() {
            return visition;
        }

        public void setVisition(int visition) {
            this.visition = visition;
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

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }
    }
}
