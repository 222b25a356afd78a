package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query asking for the SMS code to the account's old mobile before it is changed.
 */
public class SendCodeWithOldMobileWhenReBindMobileRequest extends QueryMap {

    public SendCodeWithOldMobileWhenReBindMobileRequest(String oldMobile) {
        putSafety("old_mobile", oldMobile);
    }
}
