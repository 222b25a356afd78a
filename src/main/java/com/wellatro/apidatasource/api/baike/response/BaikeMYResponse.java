/*
 * Response adding one url string to BaseResponse, retained through shrinking by @Keep.
 */
package com.wellatro.apidatasource.api.baike.response;

import android.support.annotation.Keep;

import unnamed.BaseResponse;

@Keep
public class BaikeMYResponse extends BaseResponse {
    public String url;
}
