package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the guest login: the guest name, which is also the guest's secret, and optionally the
 * preserved channel and the user's address.
 */
public class GuestLoginRequest extends QueryMap {

    public GuestLoginRequest(String username) {
        putSafety("username", username);
        putSafety("secret", username);
    }

    public GuestLoginRequest setPreservedChannel(String channel) {
        putSafety("preserved_channel", channel);
        return this;
    }

    public GuestLoginRequest setAddress(String address) {
        putSafety("address", address);
        return this;
    }
}
