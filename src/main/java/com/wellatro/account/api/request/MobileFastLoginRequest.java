package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the login with a mobile and the SMS code (the password), from the given channel.
 */
public class MobileFastLoginRequest extends QueryMap {

    public MobileFastLoginRequest(String mobile, String password, String channel) {
        putSafety("mobile", mobile);
        putSafety("password", password);
        putSafety("channel", channel);
    }
}
