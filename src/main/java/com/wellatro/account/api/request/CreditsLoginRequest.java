package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the login with a saved account's credits.
 */
public class CreditsLoginRequest extends QueryMap {

    public CreditsLoginRequest(String username, String credits) {
        putSafety("username", username);
        putSafety("credit", credits);
    }

    /** Whether the server sends the account's data (channels, settings) back with the login. */
    public CreditsLoginRequest syncAccountData(boolean sync) {
        putSafety("sync", sync ? 1 : 0);
        return this;
    }

    /** The verification code, when the server asked for one; null leaves it out. */
    public CreditsLoginRequest setVcode(String vcode) {
        putSafety("vcode", vcode);
        return this;
    }

    /** The raw password the user typed; null leaves it out. */
    public CreditsLoginRequest setRpwd(String rawPassword) {
        putSafety("rpwd", rawPassword);
        return this;
    }
}
