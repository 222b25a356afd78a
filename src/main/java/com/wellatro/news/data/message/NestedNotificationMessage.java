package com.wellatro.news.data.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Several users who started following the user, grouped into one message; info holds them,
 * newest first.
 */
public class NestedNotificationMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public List<FansMessage> info = new ArrayList<>();
}
