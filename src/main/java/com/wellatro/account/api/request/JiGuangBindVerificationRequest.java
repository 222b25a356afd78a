package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query binding the mobile that JiGuang's one-tap verification gave a token for; secondConfirm
 * says the user agreed to take the number from the account it is bound to.
 */
public class JiGuangBindVerificationRequest extends QueryMap {

    public JiGuangBindVerificationRequest(String loginToken, boolean secondConfirm) {
        putSafety("login_token", loginToken);
        putSafety("second_confirm", secondConfirm);
    }
}
