package com.mob.adsdk.network;

/** Told the result of an ad request: an OriginalResponse, or the failure. */
public interface HttpGetJsonCallback {
    void onResponse(Object response);

    void onFailure(Throwable throwable);
}
