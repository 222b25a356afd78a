package com.wellatro.news.data.message;

/**
 * Someone commented on one of the user's posts: the comment, and the post (document, title,
 * picture, whether it is a video).
 */
public class CommentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String docid;
    public String commentId;
    public String comment;
    public String title;
    public String imageUrl;
    public boolean isVideo;
}
