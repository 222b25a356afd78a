package com.wellatro.news.data.message;

/**
 * Someone liked the user's comment: the comment and where it is.
 */
public class FavoriteCommentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String docid;
    public String commentId;
    public String comment;
}
