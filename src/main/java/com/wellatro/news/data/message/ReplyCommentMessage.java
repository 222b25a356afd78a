package com.wellatro.news.data.message;

/**
 * Someone replied to the user's comment: the comment, the reply, and where they are.
 */
public class ReplyCommentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String docid;
    public String commentId;
    public String comment;
    public String reply;
}
