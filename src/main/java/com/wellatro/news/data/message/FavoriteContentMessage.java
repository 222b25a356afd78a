package com.wellatro.news.data.message;

/**
 * Someone liked one of the user's posts: the post's document, and whether it is a video.
 */
public class FavoriteContentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String docid;
    public boolean isVideo;
}
