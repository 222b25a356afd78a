package com.wellatro.localapp.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the local-app pop-up looks in one state: its picture, button text, and the apk to download.
 * Read by Gson.
 */
public class PopUiConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("image")
    private String image;
    @SerializedName("text")
    private String text;
    @SerializedName("apk_url")
    private String apkUrl;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
