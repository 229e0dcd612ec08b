/*
 * A BaseBean whose data is a list of DataBean rows, one per blocked user. Each row has a user id,
 * avatar, nickname and a createtime stored as a long, all with plain getters and setters.
 */
package com.dalladex.ningguang.mine.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Reply of the blocked-users list (Constants.GET_SHIELD_LIST): one row per blocked user.
 */
public class ShieldListBean extends BaseBean<List<ShieldListBean.DataBean>> {

    /**
     * Unset fields keep Java defaults: 0 for user_id and createtime, null for the strings.
     */
    public static class DataBean {
        private int user_id;
        private String avatar;
        private String nickname;
        /** seconds since 1970 */
        private long createtime;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }
}
