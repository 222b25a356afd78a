package com.wellatro.news.data.message;

/**
 * Someone liked one of the user's posts: the post (document, title, text, picture), and whether
 * it is a video.
 */
public class FavoriteContentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String docid;
    public String title;
    public String content;
    public String imageUrl;
    public boolean isVideo;
}
