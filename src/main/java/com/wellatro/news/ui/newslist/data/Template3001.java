/*
 * Parses a template 3001 card through Template3XBaseInfo.parse, which fills the common template
 * fields and the summary; it adds nothing else.
 */
package com.wellatro.news.ui.newslist.data;

import org.json.JSONObject;

/**
 * Related-news template 3001: a title with one image.
 */
public class Template3001 extends Template3XBaseInfo {
    private static final long serialVersionUID = 1L;

    public static Template3001 fromJson(JSONObject json) {
        Template3001 card = new Template3001();
        parse(card, json);
        return card;
    }
}
