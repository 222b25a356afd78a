/*
 * Gson maps the response's "info" object into orderInfo, which getOrderInfo returns as is; it is
 * null when "info" is missing.
 */
package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;

@Keep
public class TorbeDorOrderResponse extends BaseResponse {
    @SerializedName("info")
    private TorbeDorOrder orderInfo;

    public TorbeDorOrder getOrderInfo() {
        return orderInfo;
    }
}
