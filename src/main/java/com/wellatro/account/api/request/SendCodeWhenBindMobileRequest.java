package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query asking for the SMS code that binds the mobile to the account, with the image captcha;
 * secondConfirm says the user agreed to take the number from the account it is bound to.
 */
public class SendCodeWhenBindMobileRequest extends QueryMap {

    public SendCodeWhenBindMobileRequest(String mobile, String captcha, boolean secondConfirm) {
        putSafety("mobile", mobile);
        putSafety("captcha", captcha);
        putSafety("second_confirm", secondConfirm);
    }
}
