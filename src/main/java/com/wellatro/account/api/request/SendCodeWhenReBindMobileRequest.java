package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query asking for the SMS code that moves the account from its old mobile to a new one, with the
 * captcha; secondConfirm says the user agreed to take the new number from the account it is bound
 * to.
 */
public class SendCodeWhenReBindMobileRequest extends QueryMap {

    public SendCodeWhenReBindMobileRequest(String oldMobile, String mobile, String captcha, boolean secondConfirm) {
        putSafety("old_mobile", oldMobile);
        putSafety("mobile", mobile);
        putSafety("captcha", captcha);
        putSafety("second_confirm", secondConfirm);
    }
}
