package com.dalladex.ningguang.wxapi;

/**
 * WeChat's reply to the sns/userinfo request. No caller reads a field of it yet.
 */
public class WeChatInfoBean {
}
