package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discovery collection card: a row of discovery items, each a collection of cards shown by its
 * first card (or its cover picture).
 */
public class DiscoveryCard extends Card {
    private static final long serialVersionUID = 1L;

    /** One item of the row: the cards it collects and the cover shown when its card has none. */
    public static class DiscoveryItemCard implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<Card> contentList = new ArrayList<>();
        public String contentCover;
        /** The item's topic, shown after a "#". */
        public String subTitle;
    }
}
