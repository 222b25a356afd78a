/*
 * Holds a QQ login token parsed from any object's string form. It keeps that raw text for toString
 * and exposes the access token, openid and expiry read from it.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class QqToken {
    private String raw;
    private String openId;
    private String accessToken;
    private long expiresIn;

    private QqToken() {
    }

    @Nullable
    static QqToken parse(Object json) {
        if (json != null) {
            QqToken token = new QqToken();
            token.raw = json.toString();
            if (!TextUtils.isEmpty(token.raw)) {
                JSONObject jsonObject;
                try {
                    jsonObject = NBSJSONObjectInstrumentation.init(token.raw);
                } catch (Exception e) {
                    return null;
                }

                token.accessToken = jsonObject.optString("access_token");
                token.openId = jsonObject.optString("openid");
                // 3600L forces long arithmetic, because the product 7,776,000,000 would overflow
                // an int. The default applies only when the key is absent or not numeric.
                token.expiresIn = jsonObject.optLong("expires_in", 3600L * 1000 * 24 * 90);
            }
            return token;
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

    @Override
    public String toString() {
        return raw;
    }
}
