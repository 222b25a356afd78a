package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the reader's account requests (platform login, SMS login): it signs their parameters
 * and reads their answers, {"code": 0, "msg": ..., "body": {"user_name", "zysid", "token",
 * "is_new_user", "is_bindme"}}. A successful answer becomes the reader's account.
 */
public class AccountBase {
    protected int resultCode;
    protected String errorMsg = "";
    protected String token;
    protected boolean newUser;
    protected boolean bindMe;
    private boolean valid;

    /**
     * Adds the user's sign parameters to a request's parameters.
     */
    public static void addSignParams(Map<String, String> params) {
        PluginRely.addUserSignParam(params);
    }

    /**
     * Starts a new request: the results of the last one are dropped.
     */
    protected void reset() {
        resultCode = 0;
        errorMsg = "";
        token = null;
        newUser = false;
        bindMe = false;
        valid = true;
    }

    /**
     * Whether a request was started, so its answer is wanted.
     */
    protected boolean isValid() {
        return valid;
    }

    /**
     * Reads an answer; true when its code is 0, and the account then takes its body.
     */
    protected boolean parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            resultCode = json.optInt("code", -1);
            errorMsg = json.optString("msg", "");
            if (resultCode != 0) {
                return false;
            }
            JSONObject body = json.optJSONObject("body");
            if (body == null) {
                return false;
            }
            token = body.optString("token");
            newUser = body.optBoolean("is_new_user");
            bindMe = body.optBoolean("is_bindme");
            if (!TextUtils.isEmpty(body.optString("user_name"))) {
                Account.getInstance().updateFromJson(body.toString(), true);
            }
            return true;
        } catch (JSONException e) {
            resultCode = -1;
            return false;
        }
    }
}
