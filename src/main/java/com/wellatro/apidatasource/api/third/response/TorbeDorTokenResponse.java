/*
 * Read-only token fields filled by Gson: "token" by field name, "expires_in" and "refresh_token"
 * through @SerializedName. With no setters, the getters return whatever deserialization stored,
 * and a missing expires_in reads as 0.
 */
package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;

@Keep
public class TorbeDorTokenResponse extends BaseResponse {
    private String token;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
