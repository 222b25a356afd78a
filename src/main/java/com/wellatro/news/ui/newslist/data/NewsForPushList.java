/*
 * Parses a push-history document by filling a new instance through News.parseNewsFields, so it
 * carries exactly the fields of any news document.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

/**
 * A news document of the push history list.
 */
public class NewsForPushList extends News {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        NewsForPushList card = new NewsForPushList();
        parseNewsFields(json, card);
        return card;
    }
}
