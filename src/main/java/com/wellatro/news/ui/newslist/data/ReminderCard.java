package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A reminder card in the feed.
 */
public class ReminderCard extends Card {
    private static final long serialVersionUID = 1L;
}
