package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A header the client puts on top of a list (cType "fake_..._header"); its cType picks the header's form.
 */
public class CommonHeaderCard extends Card {
    private static final long serialVersionUID = 1L;
}
