package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A hot topic picked by the editors.
 */
public class EditorHotTopicCard extends Card {
    private static final long serialVersionUID = 1L;
}
