package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query binding the mobile with the SMS code; the password and JiGuang token are left out when
 * null.
 */
public class VerifyCodeWhenBindMobileRequest extends QueryMap {

    public VerifyCodeWhenBindMobileRequest(String mobile, String code, String password, String jiGuangToken) {
        putSafety("mobile", mobile);
        putSafety("code", code);
        putSafety("password", password);
        putSafety("login_token", jiGuangToken);
    }
}
