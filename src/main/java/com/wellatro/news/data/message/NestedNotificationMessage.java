package com.wellatro.news.data.message;

/**
 * Several users who started following the user, grouped into one message; info holds them,
 * newest first.
 */
public class NestedNotificationMessage extends NestedMessage<FansMessage> {
    private static final long serialVersionUID = 1L;
}
