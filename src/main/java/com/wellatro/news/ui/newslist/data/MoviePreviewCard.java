/*
 * Builds a movie preview card from JSON: the shared content fields come first, then the
 * "documents" array is stored in contentArray before parseContentCards runs.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * Short videos previewing a movie, shown two side by side: the card's documents, each a video.
 */
public class MoviePreviewCard extends ComplexListCard<VideoLiveCard> {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MoviePreviewCard card = new MoviePreviewCard();
        ContentCard.fromJSON(card, json);
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        // Parsed entries of any other card type are dropped, so contentList can hold fewer items
        // than the documents array.
        if (card instanceof VideoLiveCard) {
            contentList.add((VideoLiveCard) card);
        }
    }
}
