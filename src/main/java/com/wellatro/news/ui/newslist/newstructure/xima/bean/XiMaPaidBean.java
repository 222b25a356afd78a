package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One album the user has bought (Ximalaya), as the bought-list query returns it.
 */
public class XiMaPaidBean {
    /** The album's doc id, which opens its detail page. */
    public String docid;
    public String title;
    public String image;

    /**
     * Null when the entry has no doc id, so the list skips it.
     */
    public static XiMaPaidBean fromJSON(JSONObject json) {
        String docid = json.optString("docid");
        if (TextUtils.isEmpty(docid)) {
            return null;
        }
        XiMaPaidBean bean = new XiMaPaidBean();
        bean.docid = docid;
        bean.title = json.optString("title");
        bean.image = json.optString("image");
        return bean;
    }
}
