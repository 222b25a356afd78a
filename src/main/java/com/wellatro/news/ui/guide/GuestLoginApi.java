package com.wellatro.news.ui.guide;

/**
 * The ways a guest account gets logged in, by the name the guest-login reports give them.
 */
public enum GuestLoginApi {
    /** A guest logged in by the app itself, not from a login screen. */
    OTHER("other");

    private final String apiName;

    GuestLoginApi(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
