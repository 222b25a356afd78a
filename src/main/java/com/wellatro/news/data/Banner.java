package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the banner row on the profile page: its image and what a tap opens, an article
 * ("docid": the address is the doc id) or a web page ("link": the address is the url).
 */
public class Banner {
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("address")
    private String pageAddress;

    public String getImageUrl() {
        return imageUrl;
    }

    /** Never null, so callers can switch on it. */
    public String getType() {
        return type == null ? "" : type;
    }

    public String getPageAddress() {
        return pageAddress;
    }
}
