package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query asking for a login code sent by SMS to the mobile, with the image captcha the user typed.
 */
public class GetMobileCodeRequest extends QueryMap {

    public GetMobileCodeRequest(String mobile, String imageCaptcha) {
        putSafety("mobile", mobile);
        putSafety("captcha", imageCaptcha);
    }
}
