package com.dalladex.ningguang.put_out.bean;

import com.dalladex.ningguang.app.bean.BaseBean;

/**
 * Response of Common/getFromVerifyToken: the one-time form token a new note is published with.
 */
public class FromVerifyDataBean extends BaseBean<String> {
}
