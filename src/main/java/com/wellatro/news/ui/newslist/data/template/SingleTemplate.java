/*
 * Builds a simple template card either from a full JSON object, adding has_title and topitem_id to
 * the common fields, or from a hyperlink, copying just its action and actionParams.
 */
package com.wellatro.news.ui.newslist.data.template;

import com.wellatro.news.data.card.HyperLink;

import org.json.JSONObject;

public class SingleTemplate extends BaseTemplate {
    private static final int DISPLAY_TYPE_ONLY_POC = 15;
    public boolean hasTitle;
    public String topItemId;

    public static SingleTemplate fromJson(JSONObject json) {
        SingleTemplate singleTemplate = new SingleTemplate();
        BaseTemplate.fromJson(singleTemplate, json);
        singleTemplate.hasTitle = json.optBoolean("has_title");
        singleTemplate.topItemId = json.optString("topitem_id");
        return singleTemplate;
    }

    /**
     * itemid is left null, so any two hyperlink-built templates compare equal under
     * BaseTemplate.equals.
     */
    public static SingleTemplate fromHyperLink(HyperLink hyperLink) {
        SingleTemplate singleTemplate = new SingleTemplate();
        singleTemplate.actionParams = hyperLink.actionParams;
        singleTemplate.action = hyperLink.action;
        return singleTemplate;
    }

    public boolean isOnlyPicMode() {
        return this.displayType == DISPLAY_TYPE_ONLY_POC;
    }
}
