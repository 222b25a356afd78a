/*
 * Builds the quick-news card: shared content fields first, then the "documents" array is stored in
 * contentArray and parseContentCards is called to fill contentList.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A group of short news (the quick-news card): a header and the documents under it.
 */
public class NewsListCard extends ComplexListCard<Card> {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        NewsListCard card = new NewsListCard();
        ContentCard.fromJSON(card, json);
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        // Every parsed entry is kept whatever its card type; nothing is filtered here.
        contentList.add(card);
    }
}
