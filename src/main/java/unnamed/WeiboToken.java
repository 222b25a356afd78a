/*
 * Wraps the Weibo SDK access token built from a Bundle and adds the bundle's userName and code
 * strings.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboToken {
    private Oauth2AccessToken token;
    private String userName;
    private String code;

    private WeiboToken() {
    }

    @NonNull
    static WeiboToken parse(Bundle bundle) {
        WeiboToken token = new WeiboToken();
        token.token = Oauth2AccessToken.parseAccessToken(bundle);
        if (token.token == null) {
            token.token = new Oauth2AccessToken();
        }

        if (bundle != null) {
            token.userName = bundle.getString("userName");
            token.code = bundle.getString("code");
        }

        return token;
    }

    /**
     * Validity is decided entirely by the SDK token's isSessionValid.
     */
    public boolean isValid() {
        return token.isSessionValid();
    }

    public String getUserName() {
        return userName;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return token.getUid();
    }

    public String getAccessTokenString() {
        return token.getToken();
    }

    public long getExpiresTime() {
        return token.getExpiresTime();
    }
}
