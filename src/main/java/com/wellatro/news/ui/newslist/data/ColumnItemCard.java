package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * An item of a column list card.
 */
public class ColumnItemCard extends Card {
}
