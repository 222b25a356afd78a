package com.wellatro.news.data.message;

/**
 * Someone started following the user.
 */
public class FansMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
