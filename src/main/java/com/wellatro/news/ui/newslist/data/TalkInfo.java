package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * A talk (discussion topic): its id, name, summary and picture.
 */
public class TalkInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int talkId;
    public String name;
    public String summary;
    public String image;
}
