package com.dalladex.ningguang.put_out.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Response of index/article_hasput and index/zhitiao_hasput: how many diaries or notes the user
 * published between createTime and closingTime.
 */
public class HasPutCount extends BaseBean<Integer> {
}
