/*
 * Response model whose payload is a list of entries, each holding one integer join time, wrapped
 * in the envelope fields that BaseBean supplies.
 */
package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

public class JoinTimeBean extends BaseBean<List<JoinTimeBean.DataBean>> {

    public static class DataBean {
        private int jointime;

        public int getJointime() {
            return jointime;
        }

        public void setJointime(int jointime) {
            this.jointime = jointime;
        }
    }
}
