// Stand-in for the Ximalaya open SDK's access token model, as AccessTokenManager hands it out.
package com.ximalaya.ting.android.opensdk.model.token;

public class AccessToken {
    private String thirdUid;

    /** The uid of the app's account the token was issued for; null while none was issued. */
    public String getThirdUid() {
        return thirdUid;
    }
}
