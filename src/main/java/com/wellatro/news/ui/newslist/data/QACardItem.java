package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card listing questions and answers.
 */
public class QACardItem extends Card {
    private static final long serialVersionUID = 1L;
}
