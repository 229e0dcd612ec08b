/*
 * Holds one page of comments. BaseBean is parameterized with a List of DataBean, so the payload is
 * an array of flat comment holders. Each DataBean carries its reply count but none of the replies,
 * which arrive separately through CommentsReplyDetail.
 */
package com.dalladex.ningguang.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of Comment/getCommentList: one page of an article's comments, newest first.
 */
public class CommentInfoBean extends BaseBean<List<CommentInfoBean.DataBean>> {

    /**
     * One comment with its author, its like state for the asking user and its number of replies.
     */
    public static class DataBean {

        /**
         * comment_id identifies this comment, and article_id repeats the owning article's id on
         * every comment of the page.
         */
        private int comment_id;
        private int article_id;
        private int user_id;
        private int like_num;
        /**
         * is_like is an int flag, not a boolean, and like_num is a count. Both stay 0 if unset.
         */
        private int is_like;
        /**
         * Counts the replies without carrying them. The replies themselves come one page at a time
         * in CommentsReplyDetail.
         */
        private int reply_num;
        private String content;
        private String createtime;
        /**
         * The author's nickname and avatar, flattened into the comment. Unlike ArticleInfoBean, no
         * signature is carried.
         */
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

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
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
}
