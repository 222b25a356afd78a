package com.wellatro.news.ui.newslist.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user who posted a piece of user content: avatar, nickname, user token and area. Parsed by
 * Gson from "author_info".
 */
public class UgcInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("profile")
    public String profile;
    @SerializedName("nickname")
    public String nikeName;
    @SerializedName("utk")
    public String utk;
    @SerializedName("area")
    public String area;
}
