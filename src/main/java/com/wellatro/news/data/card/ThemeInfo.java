package com.wellatro.news.data.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A theme (topic collection) as the server lists it: name, type, cover and number of documents.
 * Read by Gson.
 */
public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("themeName")
    public String themeName;
    @SerializedName("themeType")
    public String themeType;
    @SerializedName("themeCoverUrl")
    public String themeCoverUrl;
    @SerializedName("themeDocCnt")
    public int themeDocCount;
}
