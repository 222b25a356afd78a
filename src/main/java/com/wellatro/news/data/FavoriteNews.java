package com.wellatro.news.data;

import com.wellatro.news.data.card.ContentCard;

/**
 * A favorited document as kept in the local favorite tables: the card's fields and the time it
 * was saved as a favorite.
 */
public class FavoriteNews extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** When the item was saved as a favorite, in milliseconds. */
    public long createTime;
}
