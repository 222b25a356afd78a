/*
 * Parses a WeChat user profile JSON string, keeping only the unionid and nickname fields.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class WechatUser {

    private String unionId;
    private String nickname;


    private WechatUser() {
    }

    @Nullable
    static WechatUser parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = NBSJSONObjectInstrumentation.init(json);
            } catch (JSONException e) {
                return null;
            }

            WechatUser wechatUser = new WechatUser();
            // Only these two keys are read, and every other profile field in the JSON is
            // discarded.
            wechatUser.unionId = jsonObject.optString("unionid");
            wechatUser.nickname = jsonObject.optString("nickname");

            return wechatUser;
        } else {
            return null;
        }
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() { return nickname; }
}
