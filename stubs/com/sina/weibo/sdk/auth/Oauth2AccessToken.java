// Stand-in for the Weibo SDK's Oauth2AccessToken. The Weibo sign-in stand-in grants no token, so
// a token read from a result holds no session.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid;
    private String token;
    private long expiresTime;

    /** Null: no Weibo sign-in result carries a token here. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        return null;
    }

    /** True while the token is set and not yet expired. */
    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** When the token expires, in milliseconds since the epoch. */
    public long getExpiresTime() {
        return expiresTime;
    }
}
