package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the login with a third-party account (its uid, token, type and expiry).
 */
public class ThirdPartyLoginRequest extends QueryMap {

    public ThirdPartyLoginRequest(String uid, String token, int type, String expire) {
        putSafety("sid", uid);
        putSafety("token", token);
        putSafety("type", type);
        putSafety("expires_in", expire);
    }

    /** Whether the server sends the account's data (channels, settings) back with the login. */
    public ThirdPartyLoginRequest syncAccountData(boolean sync) {
        putSafety("sync", sync ? 1 : 0);
        return this;
    }

    /** The third party's extra account info; null leaves it out. */
    public ThirdPartyLoginRequest setThirdPartyExtraInfo(String extraInfo) {
        putSafety("extra_info", extraInfo);
        return this;
    }

    /** The verification code, when the server asked for one; null leaves it out. */
    public ThirdPartyLoginRequest setVcode(String vcode) {
        putSafety("vcode", vcode);
        return this;
    }
}
