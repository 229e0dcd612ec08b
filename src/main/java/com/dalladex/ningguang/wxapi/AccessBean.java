package com.dalladex.ningguang.wxapi;

/**
 * WeChat's reply to the sns/oauth2/access_token request, of which the login needs openid and
 * unionid.
 */
public class AccessBean {

    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
