package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A novel in the feed (cType "novel"); a tap opens the book by its novel id. The view may rewrite
 * the title, so the title as sent is kept apart.
 */
public class NovelCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    private String novelId;
    private String originTitle;
    private String profile;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        NovelCard card = new NovelCard();
        ContentCard.fromJSON(card, json);
        card.novelId = json.optString("novel_id");
        card.profile = json.optString("profile");
        return card;
    }

    public String getNovelId() {
        return novelId;
    }

    /** The book's introduction. */
    public String getProfile() {
        return profile;
    }

    /** The title as the server sent it; null until the view saved it. */
    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }
}
