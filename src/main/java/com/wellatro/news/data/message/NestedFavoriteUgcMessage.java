package com.wellatro.news.data.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Likes of several of the user's posts grouped into one message; info holds them, newest first.
 */
public class NestedFavoriteUgcMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public List<FavoriteContentMessage> info = new ArrayList<>();
}
