package com.wellatro.apidatasource.api.channel.response;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The theme of a channel as the server sent it with a channel's news list.
 */
public class ChannelThemeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String json;

    public ChannelThemeInfo(JSONObject json) {
        this.json = json.toString();
    }
}
