package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A gallery card of a we-media account's profile page.
 */
public class WemediaProfileGalleryCard extends Card {
    private static final long serialVersionUID = 1L;
}
