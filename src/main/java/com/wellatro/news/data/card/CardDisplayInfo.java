package com.wellatro.news.data.card;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * How a card shows its header and footer, and what a tap on it opens (actionType and action).
 */
public class CardDisplayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String headerTitle;
    public String headerName;
    public String headerNameBgColor;
    public String headerIcon;
    public String headerImage;
    public String headerBgImage;
    public String footerTitle;
    public String targetName;
    public String actionType;
    public String action;

    /**
     * Returns null for a null object; missing keys give empty strings.
     */
    public static CardDisplayInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CardDisplayInfo info = new CardDisplayInfo();
        info.headerTitle = json.optString("header_title");
        info.headerName = json.optString("header_name");
        info.headerNameBgColor = json.optString("header_name_bg_color");
        info.headerIcon = json.optString("header_icon");
        info.headerImage = json.optString("header_image");
        info.headerBgImage = json.optString("header_bg_image");
        info.footerTitle = json.optString("footer_title");
        info.targetName = json.optString("target_name");
        info.actionType = json.optString("action_type");
        info.action = json.optString("action");
        return info;
    }
}
