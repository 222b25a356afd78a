package com.wellatro.news.ui.newthememode.entity;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A theme channel the user subscribed to: the channel, the theme's picture and type, and how many
 * documents it holds.
 */
public class ThemeSubscribedChannel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Channel channel;
    private String themeImage;
    private String themeType;
    private int themeDocCount;

    /** Returns null for a null object. */
    public static ThemeSubscribedChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeSubscribedChannel item = new ThemeSubscribedChannel();
        item.channel = Channel.fromJSON(json);
        item.themeImage = json.optString("themeImage");
        item.themeType = json.optString("themeType");
        item.themeDocCount = json.optInt("themeDocCnt");
        return item;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public String getThemeType() {
        return themeType;
    }

    public int getThemeDocCount() {
        return themeDocCount;
    }
}
