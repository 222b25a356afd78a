package com.mob.adsdk.network;

/**
 * Told the result of a fire-and-forget request (monitor and report URLs). The default ignores it.
 */
public class NetworkCallback {
    public void onResponse(String body) {
    }

    public void onFailure(Throwable t) {
    }
}
