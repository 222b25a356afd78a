package com.wellatro.apidatasource.api.channel.response;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The owner of a theme channel as the server sent it with a channel's news list.
 */
public class ThemeOwnerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String json;

    public ThemeOwnerInfo(JSONObject json) {
        this.json = json.toString();
    }
}
