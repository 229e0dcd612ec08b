/*
 * Holds one page of feed articles as the reply is turned into objects, one DataBean per article
 * with its author, text, pictures and like and comment figures. The fields keep the reply's
 * snake_case spelling, and each has a plain getter and setter, so renaming a field or its
 * accessors changes which key fills it.
 */
package com.dalladex.ningguang.recommend.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of index/recommendListNew: one page of the public articles of the feed.
 */
public class ZhiheListData extends BaseBean<List<ZhiheListData.DataBean>> {

    /**
     * One article of the feed, as ArticleInfoBean.DataBean shows it in short.
     */
    public static class DataBean {

        /**
         * A key missing from the reply leaves an int field at 0, which is indistinguishable from a
         * real 0.
         */
        private int id;
        private int type;
        private int like_num;
        private int comment_num;
        /**
         * Kept as the raw int from the reply, not a boolean, so callers compare it with the values
         * the backend sends.
         */
        private int is_like;
        private String nickname;
        private String avatar;
        /**
         * Kept as the reply's text, unparsed; any date formatting falls to the caller.
         */
        private String createtime;
        private String content;
        /**
         * Stays null, not empty, when the reply leaves the key out, so callers should check for
         * null before iterating.
         */
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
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
    }
}
