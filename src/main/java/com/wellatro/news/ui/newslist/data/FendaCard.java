package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A paid Q&A (fenda) card; a tap opens its url. A sticky fenda card stands for another document.
 */
public class FendaCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    private String stickiedDocId;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        FendaCard card = new FendaCard();
        ContentCard.fromJSON(card, json);
        card.stickiedDocId = json.optString("sticky_docid");
        return card;
    }

    @Override
    public boolean isSticky() {
        return stickiedDocId != null && !stickiedDocId.isEmpty();
    }

    @Override
    public String getStickiedDocId() {
        return isSticky() ? stickiedDocId : id;
    }
}
