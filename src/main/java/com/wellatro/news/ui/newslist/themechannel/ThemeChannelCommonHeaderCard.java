package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.data.card.Card;

/**
 * The common header card of a theme channel's list.
 */
public class ThemeChannelCommonHeaderCard extends Card {
    private static final long serialVersionUID = 1L;
}
