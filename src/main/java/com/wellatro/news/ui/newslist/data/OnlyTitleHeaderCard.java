package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A header card that shows only its title.
 */
public class OnlyTitleHeaderCard extends Card {
    private static final long serialVersionUID = 1L;
}
