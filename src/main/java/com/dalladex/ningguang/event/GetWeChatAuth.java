package com.dalladex.ningguang.event;

/**
 * Posted by the WeChat callback after a sign-in authorization, carrying the code it returned.
 */
public class GetWeChatAuth {
    private String authStatus;

    public GetWeChatAuth(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}
