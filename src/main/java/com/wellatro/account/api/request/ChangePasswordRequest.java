package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the password reset: the account's mobile, the SMS code and the hash of the new password.
 */
public class ChangePasswordRequest extends QueryMap {

    public ChangePasswordRequest(String mobile, String code, String password) {
        putSafety("mobile", mobile);
        putSafety("code", code);
        putSafety("password", password);
    }
}
