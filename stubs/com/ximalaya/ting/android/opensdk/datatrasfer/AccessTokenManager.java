// Stand-in for the Ximalaya open SDK's AccessTokenManager. The SDK is not installed, so no
// Ximalaya account is signed in: the token it holds has no third-party uid.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.token.AccessToken;

public class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    private final AccessToken tokenModel = new AccessToken();

    public static AccessTokenManager getInstanse() {
        return INSTANCE;
    }

    public AccessToken getTokenModel() {
        return tokenModel;
    }
}
