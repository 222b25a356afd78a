package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A we-media account to follow, among search results.
 */
public class SearchWeMediaFollowCard extends Card {
    private static final long serialVersionUID = 1L;
}
