package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * An empty footer the client puts at the end of a list.
 */
public class EmptyFooterCard extends Card {
    private static final long serialVersionUID = 1L;
}
