/*
 * Describes one channel page: which channel and group it shows, where it was opened from and how
 * it was launched. Instances are immutable apart from channel, groupId, groupFromId and
 * sourceFrom, and are made only through Builder. Builder can start empty, from another ChannelData
 * (to change a few fields) or from a RefreshData. The presenter reads these values to build
 * requests, pick source types and tag reports, and replaces channel after a refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.io.Serializable;

import unnamed.Identifiable;

/**
 * Serializable so it can be passed whole between components; every field's type must also be
 * serializable for that to succeed.
 */
public class ChannelData implements Identifiable, Serializable {
    public static final String CHANNEL_DATA = "channel_data";

    /**
     * Fixed so serialized instances still load after fields change; fields missing from the stream
     * then take Java defaults (null, false, 0).
     */
    private static final long serialVersionUID = 2309321336281032601L;
    public final String actionSource;
    public final boolean isFromHot;
    public final Location location;
    public final int sourceType;
    public final PushMeta pushMeta;
    public final boolean bookable;
    /**
     * Left non-final because the presenter swaps in the channel returned by a successful refresh.
     */
    public Channel channel;
    public String groupId;
    public String groupFromId;
    public String sourceFrom;
    public final String appId;
    public final String channelId;
    public final String tabName;
    public final String instanceSource;
    public final boolean openDefault;
    public final int jumpType;
    public final boolean isShortcut;

    private ChannelData(ChannelData.Builder builder) {
        channel = builder.channel;
        groupId = builder.groupId;
        groupFromId = builder.groupFromId;
        actionSource = builder.actionSource;
        isFromHot = builder.fromHot;
        bookable = builder.bookable;
        location = builder.location;
        sourceType = builder.sourceType;
        pushMeta = builder.pushMeta;
        sourceFrom = builder.sourceFrom;
        appId = builder.appId;
        channelId = builder.channelId;
        tabName = builder.tabName;
        instanceSource = builder.instanceSource;
        openDefault = builder.openDefault;
        jumpType = builder.jumpType;
        isShortcut = builder.shortcut;
    }

    @Override
    public String getUniqueIdentify() {
        if (channel != null) {
            // Concatenates the parts with no separator, and a null String part adds the text
            // "null". For example, groupFromId "g181" with groupId "7" ends the key with "g1817".
            return channel.id + channel.fromId + groupFromId + groupId;
        } else {
            // Without a channel the key uses the group and source type instead, e.g. groupId "7",
            // groupFromId "g181", sourceType 1 gives "7g1811".
            return groupId + groupFromId + sourceType;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies every field straight into the builder, bypassing setChannel, so the new builder
     * shares the same channel object instead of cloning it again.
     */
    public static Builder newBuilder(ChannelData channelData) {
        Builder builder = new Builder();
        builder.channel = channelData.channel;
        builder.groupId = channelData.groupId;
        builder.groupFromId = channelData.groupFromId;
        builder.actionSource = channelData.actionSource;
        builder.fromHot = channelData.isFromHot;
        builder.bookable = channelData.bookable;
        builder.location = channelData.location;
        builder.sourceType = channelData.sourceType;
        builder.pushMeta = channelData.pushMeta;
        builder.sourceFrom = channelData.sourceFrom;
        builder.appId = channelData.appId;
        builder.channelId = channelData.channelId;
        builder.tabName = channelData.tabName;
        builder.instanceSource = channelData.instanceSource;
        builder.openDefault = channelData.openDefault;
        builder.jumpType = channelData.jumpType;
        builder.shortcut = channelData.isShortcut;
        return builder;
    }

    /**
     * Sets only six fields; the rest keep Builder defaults (null, false, 0). setChannel
     * dereferences its argument, so data.channel must not be null here.
     */
    public static Builder newBuilder(@NonNull RefreshData data) {
        return newBuilder()
                .setChannel(data.channel)
                .setGroupId(data.groupId)
                .setGroupFromId(data.groupFromId)
                .setPushMeta(data.pushMeta)
                .setSourceType(data.sourceType)
                .setFromHot(data.isFromHot);
    }

    /**
     * Where the page was opened; the presenter checks NAVI before saving the launch group.
     */
    public enum Location {
        NAVI,
        NAVI_CHANNEL,
        BOOKED_CONTENT,
        CONTENT_LIST,
        CHANEL_PAGE,
        NEW_ACTIVITY,
        APP_PREVIEW,
        BOTTOM_TAB,
        UNKNOWN
    }

    /**
     * Starts with Java defaults, so location is null and every flag is false unless set. Each
     * setter returns the builder for chaining.
     */
    public static final class Builder {
        private Channel channel;
        private String groupId;
        private String groupFromId;
        private String actionSource;
        private boolean fromHot;
        private boolean bookable;
        private Location location;
        private int sourceType;
        private PushMeta pushMeta;
        private String sourceFrom;
        private String appId;
        private String channelId;
        private String tabName;
        private String instanceSource;
        private boolean openDefault;
        private int jumpType;
        private boolean shortcut;

        private Builder() {
        }

        public Builder setChannel(Channel channel) {
            // Stores the result of cloneWithoutNewsList rather than the argument itself; a null
            // channel throws NullPointerException.
            this.channel = channel.cloneWithoutNewsList();
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Builder setActionSource(String actionSource) {
            this.actionSource = actionSource;
            return this;
        }

        public Builder setFromHot(boolean fromHot) {
            this.fromHot = fromHot;
            return this;
        }

        public Builder setBookable(boolean bookable) {
            this.bookable = bookable;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
            return this;
        }

        public Builder setSourceFrom(String sourceFrom) {
            this.sourceFrom = sourceFrom;
            return this;
        }

        /**
         * The app the page was opened in.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * The distribution channel of the app the page was opened in.
         */
        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * The tab the page was opened from.
         */
        public Builder setTabName(String tabName) {
            this.tabName = tabName;
            return this;
        }

        public Builder setInstanceSource(String instanceSource) {
            this.instanceSource = instanceSource;
            return this;
        }

        /**
         * The page was opened as the default page of its channel.
         */
        public Builder setOpenDefault(boolean openDefault) {
            this.openDefault = openDefault;
            return this;
        }

        public Builder setJumpType(int jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        /**
         * The page was opened from a home-screen shortcut.
         */
        public Builder setShortcut(boolean shortcut) {
            this.shortcut = shortcut;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several ChannelData objects.
         */
        public ChannelData build() {
            return new ChannelData(this);
        }
    }
}
