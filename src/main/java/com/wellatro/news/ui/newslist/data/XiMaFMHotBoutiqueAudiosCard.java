/*
 * Parses the hot boutique Ximalaya albums the same way as the radio row: ContentCard.fromJSON
 * fills a new card, then its documents go to contentArray and parseContentCards runs.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * The hot boutique Ximalaya albums: the card's documents, each an album.
 */
public class XiMaFMHotBoutiqueAudiosCard extends ComplexListCard<XiMaFMAlbumCard> {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        XiMaFMHotBoutiqueAudiosCard card = new XiMaFMHotBoutiqueAudiosCard();
        ContentCard.fromJSON(card, json);
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        // Only XiMaFMAlbumCard instances reach contentList; a card of any other type is left out,
        // and index plays no part.
        if (card instanceof XiMaFMAlbumCard) {
            contentList.add((XiMaFMAlbumCard) card);
        }
    }
}
