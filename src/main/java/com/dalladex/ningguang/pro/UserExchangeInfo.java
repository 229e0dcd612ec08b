package com.dalladex.ningguang.pro;

import com.dalladex.ningguang.app.bean.BaseBean;

import java.util.List;

/**
 * Reply of index/haveCodeInfoByUser: the exchange codes the user has redeemed, an empty list for
 * none.
 */
public class UserExchangeInfo extends BaseBean<List<UserExchangeInfo.DataBean>> {

    /**
     * One redeemed code and when it was redeemed, as "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {

        private String code;
        private String code_start_time;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode_start_time() {
            return code_start_time;
        }

        public void setCode_start_time(String code_start_time) {
            this.code_start_time = code_start_time;
        }
    }
}
