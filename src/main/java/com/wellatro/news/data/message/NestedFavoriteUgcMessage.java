package com.wellatro.news.data.message;

/**
 * Likes of several of the user's posts grouped into one message; info holds them, newest first.
 */
public class NestedFavoriteUgcMessage extends NestedMessage<FavoriteContentMessage> {
    private static final long serialVersionUID = 1L;
}
