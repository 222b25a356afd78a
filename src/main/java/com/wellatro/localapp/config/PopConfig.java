package com.wellatro.localapp.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The pop-up that leads to the local app, for one place (channel or document): how it looks when
 * the app is installed (active) and when it still has to be downloaded. Read by Gson.
 */
public class PopConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("active")
    private PopUiConfig activeConfig;
    @SerializedName("download")
    private PopUiConfig downloadConfig;

    public PopUiConfig getActiveConfig() {
        return activeConfig;
    }

    public PopUiConfig getDownloadConfig() {
        return downloadConfig;
    }
}
