package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;

/**
 * A video of a we-media (Yidianhao) account's feed; shown like any feed video.
 */
public class WeMeidaVideoCard extends VideoLiveCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        WeMeidaVideoCard card = new WeMeidaVideoCard();
        parseCardFields(json, card);
        return card.isValid() ? card : null;
    }
}
