package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query checking the SMS code sent to the account's old mobile.
 */
public class VerifyCodeWithOldMobileWhenBindMobileRequest extends QueryMap {

    public VerifyCodeWithOldMobileWhenBindMobileRequest(String oldMobile, String code) {
        putSafety("old_mobile", oldMobile);
        putSafety("code", code);
    }
}
