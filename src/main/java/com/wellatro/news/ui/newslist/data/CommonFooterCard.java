package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A footer row at the end of a list; its title is the text shown.
 */
public class CommonFooterCard extends Card {
    private static final long serialVersionUID = 1L;
}
