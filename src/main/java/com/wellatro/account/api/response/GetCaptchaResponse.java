package com.wellatro.account.api.response;

import unnamed.BaseResponse;

/**
 * Answer of user/get-captcha: the captcha image's address.
 */
public class GetCaptchaResponse extends BaseResponse {
    public String image;
}
