package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The signpost of the hot channel that marks where the last refresh ended.
 */
public class HotRefreshSignpostCard extends Card {
    private static final long serialVersionUID = 1L;
}
