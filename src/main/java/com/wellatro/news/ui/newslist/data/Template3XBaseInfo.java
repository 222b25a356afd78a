package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import org.json.JSONObject;

/**
 * A related-news template of the 300x family (3001 to 3004): a template card with a summary line.
 */
public class Template3XBaseInfo extends BaseTemplate {
    private static final long serialVersionUID = 1L;

    public String summary;

    protected static void parse(Template3XBaseInfo card, JSONObject json) {
        parseCommonInfo(card, json);
        card.summary = json.optString("summary");
    }
}
