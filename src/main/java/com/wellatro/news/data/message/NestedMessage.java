package com.wellatro.news.data.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Several messages of the same kind grouped into one; info holds them, newest first.
 */
public class NestedMessage<T extends BaseMessage> extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public List<T> info = new ArrayList<>();
}
