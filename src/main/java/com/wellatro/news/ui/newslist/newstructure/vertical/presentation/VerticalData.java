/*
 * Holds one vertical's id, name, group channel id and background colour in final public fields,
 * set once through Builder; the class is Serializable with a fixed serialVersionUID.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A vertical (a themed section of the app): its id, name and background colour, and the group
 * channel it belongs to.
 */
public class VerticalData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String verticalId;
    public final String verticalName;
    public final String groupFromId;
    public final String backgroundColor;

    private VerticalData(Builder builder) {
        // The action id wins when it is non-empty; otherwise the token becomes the id. For
        // example, actionId "" with token "t1" gives verticalId "t1", and both null give null.
        this.verticalId = !TextUtils.isEmpty(builder.actionId) ? builder.actionId : builder.token;
        this.verticalName = builder.name;
        this.groupFromId = builder.channelId;
        this.backgroundColor = builder.backgroundColor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A key built from the id: "42" gives "vertical_42", and a null id gives "vertical_null"
     * through string concatenation.
     */
    public String getUniqueIdentify() {
        return "vertical_" + verticalId;
    }

    public static final class Builder {
        private String name;
        private String backgroundColor;
        private String token;
        private String actionId;
        private String channelId;

        /**
         * Private, so newBuilder() is the only way to get a Builder.
         */
        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * Its value takes precedence over token() when build() picks the vertical id.
         */
        public Builder setActionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public VerticalData build() {
            return new VerticalData(this);
        }
    }
}
