package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.data.message.PushMeta;

import java.io.Serializable;

/**
 * The push topic a push news list shows: its channel id and name, and the push that opened it.
 */
public class PushNewsListData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String topicId;
    public final String topicName;
    public final PushMeta pushMeta;

    public PushNewsListData(String topicId, String topicName, PushMeta pushMeta) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.pushMeta = pushMeta;
    }

    public String getUniqueIdentify() {
        return "push_news_" + topicId;
    }
}
