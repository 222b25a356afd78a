package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import java.io.Serializable;

import unnamed.Identifiable;

/**
 * Arguments for one keyword page (the news about a keyword), created only through Builder: the
 * keyword, its id (the token it was opened with) and type, the app it was opened from and the
 * source type it was opened with.
 */
public class KeywordData implements Identifiable, Serializable {
    private static final long serialVersionUID = 1L;

    public final String keyword;
    public final String keywordId;
    public final String keywordType;
    public final String backgroundColor;
    public final String appId;
    public final String channelId;
    public final int sourceType;
    /** The card type, the source action and the group the page was opened with; unset, null. */
    public String cType;
    public String actionSource;
    public String groupId;
    public String groupFromId;

    private KeywordData(Builder builder) {
        keyword = builder.keyword;
        keywordId = builder.token;
        keywordType = builder.extra;
        backgroundColor = builder.backgroundColor;
        appId = builder.appId;
        channelId = builder.channelId;
        sourceType = builder.sourceType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * One keyword page per keyword.
     */
    @Override
    public String getUniqueIdentify() {
        return "keyword_" + keyword;
    }

    public static final class Builder {
        private String keyword;
        private String token;
        private String extra;
        private String backgroundColor;
        private String appId;
        private String channelId;
        private int sourceType;

        private Builder() {
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        /**
         * The keyword's id.
         */
        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * The keyword's type.
         */
        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public KeywordData build() {
            return new KeywordData(this);
        }
    }
}
