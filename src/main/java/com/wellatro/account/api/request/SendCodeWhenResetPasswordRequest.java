package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query asking for the code that resets the password of the account with this mobile or email.
 */
public class SendCodeWhenResetPasswordRequest extends QueryMap {

    public SendCodeWhenResetPasswordRequest(String mobileOrEmail) {
        putSafety("username", mobileOrEmail);
    }
}
