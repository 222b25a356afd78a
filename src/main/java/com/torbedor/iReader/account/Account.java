package com.torbedor.iReader.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * The reader account: the user name and session the reader signs its requests with, and the
 * reading id (zyeid). Kept in the reader's preferences, so it lasts across launches.
 */
public class Account {

    private static final String PREFS = "ireader_account";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_SESSION = "zysid";
    private static final String KEY_ZYEID = "zyeid";

    private static final Account INSTANCE = new Account();

    public static Account getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The user name, or "" before any account is known. */
    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    /** True once a user is known. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserName());
    }

    /** True while the account holds a session. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(prefs().getString(KEY_SESSION, ""));
    }

    /** True when a user is known and holds a session. */
    public boolean isLoggedIn() {
        return isLogin() && isSessionValid();
    }

    /** True once the account has been given its reading id. */
    public boolean isAccountBound() {
        return !TextUtils.isEmpty(prefs().getString(KEY_ZYEID, ""));
    }

    public void setZyeId(String zyeId) {
        prefs().edit().putString(KEY_ZYEID, zyeId).apply();
    }

    /**
     * Takes the user name and session from a login answer ({"user_name": ..., "zysid": ...}).
     * A different user name clears the old reading id. The flag is not acted on: the only
     * caller passes false.
     */
    public void updateFromJson(String json, boolean notify) {
        try {
            JSONObject obj = new JSONObject(json);
            String oldUser = getUserName();
            String newUser = obj.optString(KEY_USER_NAME, oldUser);
            boolean changed = !TextUtils.equals(oldUser, newUser);
            SharedPreferences.Editor editor = prefs().edit()
                    .putString(KEY_USER_NAME, newUser)
                    .putString(KEY_SESSION, obj.optString(KEY_SESSION, ""));
            if (changed) {
                editor.remove(KEY_ZYEID);
            }
            editor.apply();
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
