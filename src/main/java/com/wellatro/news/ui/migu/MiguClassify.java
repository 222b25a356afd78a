/*
 * Parses a classification tab (display name, classify id, tab type) from JSON and reports whether
 * its tab type is a long-video kind.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class MiguClassify extends Card {
    public static final String MIGUCLASSIFY_DATA = "miguclassify";

    public String channelClassifyName;
    public String classifyId;
    public String tabType;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MiguClassify classify = new MiguClassify();
        Card.fromJson(classify, json);
        classify.channelClassifyName = json.optString("name");
        classify.classifyId = json.optString("classify_id");
        classify.tabType = json.optString("tab_type");
        return classify;
    }

    /**
     * True only for the five exact, case-sensitive tab types listed. A null or empty tabType, or
     * any other value, gives false.
     */
    public boolean isLongVideoType() {
        return !TextUtils.isEmpty(tabType) && (TextUtils.equals(tabType, "tvserie")
                || TextUtils.equals(tabType, "movie")
                || TextUtils.equals(tabType, "anime")
                || TextUtils.equals(tabType, "documentary")
                || TextUtils.equals(tabType, "show"));
    }
}
