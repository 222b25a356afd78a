package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card pointing to suicide-prevention help.
 */
public class SuicideHelpCard extends Card {
    private static final long serialVersionUID = 1L;
}
