package com.wellatro.news.data.card;

/**
 * The header card of the we-media feed.
 */
public class WeMediaHeaderCard extends Card {
    private static final long serialVersionUID = 1L;
}
