package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the login retried after the session expired.
 */
public class SessionExpireRetryRequest extends QueryMap {

    public SessionExpireRetryRequest(String username, String password) {
        putSafety("username", username);
        putSafety("password", password);
    }

    /** Whether the server sends the account's data back with the login. */
    public SessionExpireRetryRequest syncAccountData(boolean sync) {
        putSafety("sync", sync ? 1 : 0);
        return this;
    }
}
