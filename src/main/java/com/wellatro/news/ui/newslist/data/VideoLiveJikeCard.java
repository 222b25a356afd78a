package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A video posted as a Jike (short content) post; shown with the Jike header and shared as such.
 */
public class VideoLiveJikeCard extends VideoLiveCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        VideoLiveJikeCard card = new VideoLiveJikeCard();
        parseCardFields(json, card);
        return card.isValid() ? card : null;
    }
}
