package com.wellatro.news.ui.newsmain.data;

import com.wellatro.news.data.card.Card;

/**
 * A card the article page inserts itself under the related news: it leads back to the home feed,
 * at the preset the article was opened from.
 */
public class RelatedNewsReturnToHomeFakeCard extends Card {
    private static final long serialVersionUID = 1L;

    public String presetId;

    public RelatedNewsReturnToHomeFakeCard() {
        cType = "fake_return_to_home";
    }
}
