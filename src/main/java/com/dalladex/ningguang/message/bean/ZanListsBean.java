package com.dalladex.ningguang.message.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Response of Message/getMsgTypeList: one page of the user's messages of one type (1 likes, 3
 * replies and comments), newest first.
 */
public class ZanListsBean extends BaseBean<List<ZanListsBean.DataBean>> {

    /**
     * One message: who sent it, when, and its text (the comment or reply; empty for a like).
     */
    public static class DataBean {

        private String nickname;
        private String avatar;
        private String content;
        private String createtime;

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
    }
}
