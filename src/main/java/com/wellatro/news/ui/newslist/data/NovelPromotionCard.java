/*
 * Parses a book promotion card: shared content fields through ContentCard.fromJSON, then an
 * optional "app_info" object copied field by field into a nested AppInfo.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A document that promotes a book of the reader app; appInfo describes the book.
 */
public class NovelPromotionCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** The promoted book. clickcount is a number sent as text. */
    public static class AppInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String uuid;
        public String bookName;
        public String authorName;
        public String cover;
        public String clickcount;
    }

    public AppInfo appInfo;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        NovelPromotionCard card = new NovelPromotionCard();
        ContentCard.fromJSON(card, json);
        // Without an "app_info" object appInfo stays null, so readers must check it; inside it,
        // each missing key yields an empty string.
        JSONObject info = json.optJSONObject("app_info");
        if (info != null) {
            card.appInfo = new AppInfo();
            card.appInfo.uuid = info.optString("uuid");
            card.appInfo.bookName = info.optString("book_name");
            card.appInfo.authorName = info.optString("author_name");
            card.appInfo.cover = info.optString("cover");
            // Kept as text; optString turns a numeric JSON value into its string form.
            card.appInfo.clickcount = info.optString("clickcount");
        }
        return card;
    }
}
