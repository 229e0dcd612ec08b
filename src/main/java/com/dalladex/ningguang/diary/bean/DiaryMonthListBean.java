package com.dalladex.ningguang.diary.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Response of the server's diaries of a month; only its envelope is read.
 */
public class DiaryMonthListBean extends BaseBean<Object> {
}
