package com.wellatro.news.ui.migu;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

public class MiguClassify extends Card {
    public static final String MIGUCLASSIFY_DATA = "miguclassify";

    public String channelClassifyName;
    public String classifyId;
    public String tabType;

    /**
     * True only for these five exact tab types. Null or empty is false.
     */
    public boolean isLongVideoType() {
        return !TextUtils.isEmpty(tabType) && (TextUtils.equals(tabType, "tvserie")
                || TextUtils.equals(tabType, "movie")
                || TextUtils.equals(tabType, "anime")
                || TextUtils.equals(tabType, "documentary")
                || TextUtils.equals(tabType, "show"));
    }
}
