package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One entry of the full-content navigation: a title and icon, and what it opens, given by its
 * template and actionId (a channel, a document, a URL, a sub-menu, a native page or a tab).
 */
public class FullContentNaviItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** What an entry opens. */
    public enum TEMPLATE {
        VERTICAL, CHANNEL, DOC, URL, NAVI_LEVEL1, NAVI_LEVEL2, NATIVE_PAGE, TAB
    }

    public TEMPLATE template;
    public String itemId;
    public String title;
    public String icon;
    public String actionId;
    public String landingTitle;
    public String displayStyle;
    public String page;
    public String miguJumpType;
    public boolean supportBook;
    public boolean needVerify;
    public String impId;
    public String pageId;
    public String log_meta;
    /** Whether the entry is the selected one of its menu. */
    public boolean isSelected;

    /**
     * Returns null for a null object or an unknown "template" (the enum name, any case).
     */
    public static FullContentNaviItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TEMPLATE template;
        try {
            template = TEMPLATE.valueOf(json.optString("template").toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
        FullContentNaviItem item = new FullContentNaviItem();
        item.template = template;
        item.itemId = json.optString("itemid");
        item.title = json.optString("name");
        item.icon = json.optString("icon");
        item.actionId = json.optString("action_id");
        item.landingTitle = json.optString("landing_title");
        item.displayStyle = json.optString("display_style");
        item.page = json.optString("page");
        item.miguJumpType = json.optString("migu_jump_type");
        item.supportBook = json.optBoolean("support_book", true);
        item.needVerify = json.optBoolean("need_verify");
        item.impId = json.optString("impid");
        item.pageId = json.optString("pageid");
        item.log_meta = json.optString("meta");
        return item;
    }

    /** The channel a CHANNEL entry opens: actionId is its id and from id, title its name. */
    public Channel convertToChannel() {
        Channel channel = new Channel();
        channel.id = channel.fromId = actionId;
        channel.name = title;
        channel.image = icon;
        return channel;
    }
}
