/*
 * Parses a WeChat token JSON string into an access token, openid and expiry. The constructor is
 * private, so parse is the only way to get an instance.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class WechatToken {

    private String accessToken;
    private String openId;
    private long expiresIn;

    private WechatToken() {
    }

    @Nullable
    static WechatToken parse(String token) {
        if (!TextUtils.isEmpty(token)) {
            JSONObject jsonObject;
            try {
                jsonObject = NBSJSONObjectInstrumentation.init(token);
            } catch (JSONException e) {
                return null;
            }
            WechatToken wechatToken = new WechatToken();
            wechatToken.accessToken = jsonObject.optString("access_token");

            wechatToken.openId = jsonObject.optString("openid");
            // Unlike QqToken there is no fallback here, so an absent or non-numeric expires_in
            // becomes 0.
            wechatToken.expiresIn = jsonObject.optLong("expires_in");

            return wechatToken;
        } else {
            return null;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
