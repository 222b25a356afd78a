package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A we-media account found by a search.
 */
public class SearchResultWeMediaCard extends Card {
    private static final long serialVersionUID = 1L;
}
