package com.wellatro.news.data.message;

/**
 * Likes of several of the user's comments grouped into one message; info holds them, newest first.
 */
public class NestedFavoriteCommentMessage extends NestedMessage<FavoriteCommentMessage> {
    private static final long serialVersionUID = 1L;
}
