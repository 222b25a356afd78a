package com.torbedor.iReader.account;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Hands the host app's account to the reader: the account name and the token the reader signs
 * its requests with become the reader account's user and session.
 */
public class TrAccountUpdater {

    /**
     * type names the host ("wellatro"); extra carries the token's expiry and refresh token, which
     * the reader account does not keep.
     */
    public static void update(String account, String token, String type, HashMap<String, String> extra) {
        try {
            JSONObject json = new JSONObject();
            json.put("user_name", account);
            json.put("zysid", token);
            Account.getInstance().updateFromJson(json.toString(), true);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; both values are strings.
        }
    }
}
