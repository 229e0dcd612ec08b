package com.dalladex.ningguang.event;

/**
 * Posted when the server reports that the login token has expired.
 */
public class TokenExpire {
    public boolean tokenExpire;

    public TokenExpire(boolean tokenExpire) {
        this.tokenExpire = tokenExpire;
    }
}
