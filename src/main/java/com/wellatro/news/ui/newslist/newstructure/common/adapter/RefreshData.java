/*
 * Carries the parameters that identify and configure one feed refresh. They name the source it
 * comes from, such as a channel, keyword, topic, vertical, profile, comic or push, plus a numeric
 * source type. Each static factory sets only the fields its source needs through a private
 * builder, and every other field keeps the builder's default, mostly an empty string. build()
 * ensures uniqueId is not empty: when a factory supplied none, it derives one from the channel or
 * from the other fields. All fields are final, so an instance does not change after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import java.io.Serializable;

import unnamed.ChannelManager;
import unnamed.ProfileFeedParams;

@SuppressWarnings("unused")
public class RefreshData implements Serializable {

    public static final String REFRESH_DATA = "refresh_data";
    private static final long serialVersionUID = 8715350921658738350L;

    /**
     * Not null unless a caller passed a null channel, because the builder starts with an empty
     * Channel.
     */
    public final Channel channel;
    public final String groupId;
    public final String groupFromId;
    public final String keyword;
    public final String keywordId;
    public final String keywordType;
    public final String topicId;
    public final String topicName;
    public final String verticalId;
    public final String verticalName;
    public final String uniqueId;
    /**
     * pushMeta, location and presetId default to null rather than empty.
     */
    public final PushMeta pushMeta;

    public final boolean isFromHot;
    public final int sourceType;
    public final String profileId;
    public final String profileTab;
    public final boolean isMyProfile;

    public final String comicDocId;
    public final String comicAlbumId;
    /**
     * Stays at the builder default of -1 unless fromComicDetail set it.
     */
    public final int comicForceOrderNum;

    public final ChannelData.Location location;
    public final String presetId;

    private RefreshData(RefreshDataBuilder builder) {
        this.channel = builder.channel;
        this.keyword = builder.keyword;
        this.keywordId = builder.keywordId;
        this.keywordType = builder.keywordType;
        this.topicId = builder.topicId;
        this.topicName = builder.topicName;
        this.verticalId = builder.verticalId;
        this.verticalName = builder.verticalName;
        this.groupId = builder.groupId;
        this.groupFromId = builder.groupFromId;
        this.pushMeta = builder.pushMeta;
        this.isFromHot = builder.fromHot;
        this.sourceType = builder.sourceType;
        this.profileId = builder.profileId;
        this.profileTab = builder.profileTab;
        this.isMyProfile = builder.myProfile;
        this.uniqueId = builder.uniqueId;
        this.comicAlbumId = builder.comicAlbumId;
        this.comicDocId = builder.comicDocId;
        this.comicForceOrderNum = builder.comicForceOrderNum;
        this.location = builder.location;
        this.presetId = builder.presetId;
    }

    /**
     * If the KeywordData's unique id is empty, build() uses the channel branch with the builder's
     * empty Channel, so the keyword fields never enter the derived id.
     */
    public static RefreshData fromKeyword(KeywordData keywordData) {
        return newBuilder()
                .setKeyword(keywordData.keyword)
                .setKeywordId(keywordData.keywordId)
                .setKeywordType(keywordData.keywordType)
                .setGroupId(keywordData.groupId)
                .setGroupFromId(keywordData.groupFromId)
                .setSourceType(keywordData.sourceType)
                .setUniqueId(keywordData.getUniqueIdentify())
                .build();
    }

    /**
     * A null channel in the ChannelData makes build() derive the id from the keyword, topic and
     * vertical fields instead.
     */
    public static RefreshData fromChannelData(ChannelData channelData) {
        return newBuilder()
                .setChannel(channelData.channel)
                .setGroupId(channelData.groupId)
                .setGroupFromId(channelData.groupFromId)
                .setPushMeta(channelData.pushMeta)
                .setSourceType(channelData.sourceType)
                .setLocation(channelData.location)
                .setUniqueId(channelData.getUniqueIdentify())
                .build();
    }

    /**
     * Always uses source type 16, whatever the incoming data holds.
     */
    public static RefreshData fromPushNewsListData(PushNewsListData pushNewsListData) {
        return newBuilder().setTopicId(pushNewsListData.topicId)
                .setTopicName(pushNewsListData.topicName)
                .setSourceType(16)
                .setPushMeta(pushNewsListData.pushMeta)
                .setUniqueId(pushNewsListData.getUniqueIdentify())
                .build();
    }

    public static RefreshData fromVerticalData(VerticalData verticalData) {
        return newBuilder().setVerticalId(verticalData.verticalId)
                .setVerticalName(verticalData.verticalName)
                .setGroupFromId(verticalData.groupFromId)
                .setUniqueId(verticalData.getUniqueIdentify()).build();
    }


    /**
     * This factory and the few after it set only a fixed source type, so build() derives uniqueId
     * from the default empty Channel plus that number.
     */
    public static RefreshData fromPushMessageListData() {
        return newBuilder()
                .setSourceType(14)
                .build();
    }

    public static RefreshData fromPushData(PushMeta pushMeta) {
        return newBuilder()
                .setSourceType(11)
                .setPushMeta(pushMeta)
                .build();
    }

    public static RefreshData fromReadingHistoryData() {
        return newBuilder()
                .setSourceType(15)
                .build();
    }

    public static RefreshData fromTestData() {
        return newBuilder()
                .setSourceType(9999)
                .build();
    }

    public static RefreshData fromAdTestData() {
        return newBuilder()
                .setSourceType(9998)
                .build();
    }

    /**
     * Uses the fixed group "g181", whose group id is resolved through ChannelManager at call time,
     * with source type 33.
     */
    public static RefreshData fromUgcData(Channel channel) {
        Channel channel1 = channel;
        return newBuilder()
                .setChannel(channel1)
                .setGroupId(ChannelManager.getInstance().getGroupId("g181"))
                .setGroupFromId("g181")
                .setSourceType(33)
                .build();
    }

    /**
     * Shares the "g181" group but leaves sourceType at its default of 0.
     */
    public static RefreshData fromProfileTab(ProfileFeedParams params) {
        return newBuilder()
                .setGroupId(ChannelManager.getInstance().getGroupId("g181"))
                .setGroupFromId("g181")
                .setProfileId(params.profileId)
                .setProfileTab(params.profileTab)
                .setMyProfile(params.isMyProfile)
                .build();
    }

    public static RefreshData fromComicDetail(String docId, int sourceType, int forceOrderNum) {
        return newBuilder().setSourceType(sourceType)
                .setComicDocId(docId)
                .setComicForceOrderNum(forceOrderNum).build();
    }

    public static RefreshData fromDeeplink(int sourceType) {
        return newBuilder().setSourceType(sourceType).build();
    }

    public static RefreshData fromDeeplink(int sourceType, String presetId) {
        return newBuilder().setSourceType(sourceType).setPresetId(presetId).build();
    }

    public static RefreshData fromWeb(int sourceType) {
        return newBuilder().setSourceType(sourceType).build();
    }

    /**
     * Builds a new Channel holding only the card's channel ids, so downstream code reads them
     * through the usual channel field. The card id becomes the unique id.
     */
    public static RefreshData fromCard(Card card) {
        Channel channel = new Channel();
        channel.id = card.channelId;
        channel.fromId = card.channelFromId;
        return newBuilder()
                .setUniqueId(card.id)
                .setChannel(channel)
                .setGroupId(card.groupId)
                .setGroupFromId(card.groupFromId)
                .build();
    }

    /**
     * Sets only uniqueId. An empty argument makes build() derive one from the default Channel and
     * source type 0.
     */
    public static RefreshData fromTalkFeed(String uniqueId) {
        return newBuilder()
                .setUniqueId(uniqueId)
                .build();
    }

    public static RefreshData emptyData(String uniqueId) {
        return newBuilder()
                .setUniqueId(uniqueId)
                .build();
    }

    private static RefreshDataBuilder newBuilder() {
        return new RefreshDataBuilder();
    }

    /**
     * A mutable holder that collects values until build(). Most fields start as empty strings, 0,
     * -1 or true rather than null; the exceptions are pushMeta, location and presetId.
     */
    static final class RefreshDataBuilder {
        private Channel channel = new Channel();
        private String keyword = "";
        private String keywordId = "";
        private String keywordType = "";
        private String topicId = "";
        private String topicName = "";
        private String verticalId = "";
        private String verticalName = "";

        private String groupId = "";
        private String groupFromId = "";
        public String uniqueId = "";

        private boolean fromHot;
        private PushMeta pushMeta;
        private int sourceType = 0;
        private String profileId = "";
        private String profileTab = "";
        /**
         * Defaults to true, so every factory except fromProfileTab produces isMyProfile set to
         * true.
         */
        private boolean myProfile = true;
        private String comicDocId = "";
        private String comicAlbumId = "";
        /**
         * Defaults to -1, and only fromComicDetail sets it.
         */
        private int comicForceOrderNum = -1;
        private ChannelData.Location location;
        private String presetId;

        private RefreshDataBuilder() {
        }

        public RefreshDataBuilder setChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public RefreshDataBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public RefreshDataBuilder setKeywordId(String keywordId) {
            this.keywordId = keywordId;
            return this;
        }

        public RefreshDataBuilder setKeywordType(String keywordType) {
            this.keywordType = keywordType;
            return this;
        }

        public RefreshDataBuilder setTopicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public RefreshDataBuilder setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public RefreshDataBuilder setVerticalId(String verticalId) {
            this.verticalId = verticalId;
            return this;
        }

        public RefreshDataBuilder setVerticalName(String verticalName) {
            this.verticalName = verticalName;
            return this;
        }

        public RefreshDataBuilder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public RefreshDataBuilder setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public RefreshDataBuilder setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
            return this;
        }

        public RefreshDataBuilder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public RefreshDataBuilder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public RefreshDataBuilder setProfileTab(String profileTab) {
            this.profileTab = profileTab;
            return this;
        }

        public RefreshDataBuilder setMyProfile(boolean myProfile) {
            this.myProfile = myProfile;
            return this;
        }

        public RefreshDataBuilder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public RefreshDataBuilder setComicDocId(String comicDocId) {
            this.comicDocId = comicDocId;
            return this;
        }

        public RefreshDataBuilder setComicForceOrderNum(int num) {
            this.comicForceOrderNum = num;
            return this;
        }

        public RefreshDataBuilder setPresetId(String presetId) {
            this.presetId = presetId;
            return this;
        }

        public RefreshDataBuilder setLocation(ChannelData.Location location) {
            this.location = location;
            return this;
        }

        /**
         * Fills uniqueId only when it is null or empty (TextUtils.isEmpty), so an id supplied by a
         * factory is kept as is.
         */
        public RefreshData build() {
            if (TextUtils.isEmpty(uniqueId)) {
                if (channel != null) {
                    // The empty default Channel also takes this branch, so the result then depends
                    // only on that Channel's own field values and sourceType.
                    uniqueId = channel.id + channel.fromId + sourceType;
                } else {
                    // The numeric sourceType is joined by string concatenation; for example,
                    // source type 14 with every string field empty gives "14".
                    uniqueId = sourceType + keyword + keywordId + topicId + topicName + verticalId + verticalName;
                }
                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = "default_uniqueId";
                }
            }
            return new RefreshData(this);
        }
    }
}
