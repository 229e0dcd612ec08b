/*
 * Holds a reply thread. The payload is one DataBean that nests the parent comment as
 * ParentDataBean and one page of replies as a list of ReplyDataBean. reply_num is the total for
 * the comment while reply_data holds just one page, so the two differ while more replies remain.
 * ParentDataBean mirrors CommentInfoBean.DataBean without its reply_num. ReplyDataBean names its
 * author fields from_name and from_thumb instead of nickname and avatar. Every class here is a
 * plain mutable holder with no logic.
 */
package com.dalladex.ningguang.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of Comment/getCommentDetail: a comment (parent_data), the number of its replies and one
 * page of them (newest first).
 */
public class CommentsReplyDetail extends BaseBean<CommentsReplyDetail.DataBean> {

    /**
     * The comment and its replies.
     */
    public static class DataBean {

        /**
         * The total number of replies, not the size of reply_data. For example, 25 replies served
         * in pages of 10 give reply_num 25 and at most ten entries here.
         */
        private int reply_num;
        /**
         * The comment being answered. It stays null if the response lacks it, so readers must
         * check before using it.
         */
        private ParentDataBean parent_data;
        /**
         * One page of replies, newest first. It may be shorter than reply_num, and it is null if
         * never set.
         */
        private List<ReplyDataBean> reply_data;

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        /**
         * Returns the nested object itself, not a copy, so edits through it change this bean.
         */
        public ParentDataBean getParent_data() {
            return parent_data;
        }

        public void setParent_data(ParentDataBean parent_data) {
            this.parent_data = parent_data;
        }

        public List<ReplyDataBean> getReply_data() {
            return reply_data;
        }

        public void setReply_data(List<ReplyDataBean> reply_data) {
            this.reply_data = reply_data;
        }

        /**
         * The comment replied to.
         */
        public static class ParentDataBean {

            /**
             * Same fields as CommentInfoBean.DataBean minus reply_num, which the enclosing
             * DataBean carries instead.
             */
            private int comment_id;
            private int article_id;
            private int user_id;
            private int like_num;
            /**
             * is_like and like_num describe the parent comment only. Each reply below has its own
             * values.
             */
            private int is_like;
            private String content;
            private String createtime;
            private String nickname;
            private String avatar;

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public int getArticle_id() {
                return article_id;
            }

            public void setArticle_id(int article_id) {
                this.article_id = article_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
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
        }

        /**
         * One reply; from_name and from_thumb are its author's nickname and avatar.
         */
        public static class ReplyDataBean {

            /**
             * Replies are keyed by reply_id rather than comment_id, and unlike ParentDataBean they
             * have no article_id field.
             */
            private int reply_id;
            private int parent_id;
            private int user_id;
            private int like_num;
            /**
             * Each reply keeps its own int like flag and like count, independent of the parent's.
             */
            private int is_like;
            private String content;
            private String createtime;
            /**
             * Code that shows both a parent and its replies must read the author from these two
             * fields here but from nickname and avatar on ParentDataBean.
             */
            private String from_name;
            private String from_thumb;

            public int getReply_id() {
                return reply_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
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

            public String getFrom_name() {
                return from_name;
            }

            public void setFrom_name(String from_name) {
                this.from_name = from_name;
            }

            public String getFrom_thumb() {
                return from_thumb;
            }

            public void setFrom_thumb(String from_thumb) {
                this.from_thumb = from_thumb;
            }
        }
    }
}
