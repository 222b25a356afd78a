package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The title row of the broadcasting stations, with links to my stations and the FM categories.
 */
public class BroadcastingStationTitleCard extends Card {
    private static final long serialVersionUID = 1L;
}
