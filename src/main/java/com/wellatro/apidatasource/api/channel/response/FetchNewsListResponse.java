/*
 * Holds one page of news cards with its channel metadata and exposes it through PagedList. Nested
 * Serializable types describe the channel, its theme header, its owner and an album. ChannelInfo,
 * ChannelThemeInfo and AlbumEntity have private constructors and final fields, filled only by
 * their builders, whose build copies each builder field into a new instance. ThemeOwnerInfo
 * instead uses chaining setters and compares by value.
 */
package com.wellatro.apidatasource.api.channel.response;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.PagedList;

/**
 * All fields are public and assigned directly by whoever fills the response; nothing here checks
 * them.
 */
public class FetchNewsListResponse implements PagedList<Card> {
    public String sourceTag;
    public String requestId;
    public String locale;
    public int total;
    public int pageSize;
    public String cursor;
    public List<Card> cards;
    /**
     * The unparsed response JSON kept alongside the parsed fields.
     */
    public JSONObject rawJson;
    public String nextPageToken;
    public String traceId;
    public String channelId;
    public String channelName;
    /**
     * Theme header, owner and album describe the channel this page belongs to, and each may be
     * null when not set.
     */
    public ChannelThemeInfo channelThemeInfo;
    public ThemeOwnerInfo themeOwnerInfo;
    public AlbumEntity albumEntity;
    public boolean hasMore;
    public boolean fromCache;
    public String refreshToken;
    public int errorCode;
    /**
     * Stays -1 until assigned; getCode returns this value, not errorCode.
     */
    public int lastIndex = -1;

    @Override
    public int getCode() {
        // Callers reading getCode get the last index, so a page that never set it reports -1.
        return lastIndex;
    }

    @Override
    public boolean isEmpty() {
        // A null list and an empty list both count as empty, though getItems can still return
        // null.
        return cards == null || cards.isEmpty();
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Returns total, the same value as getTotal.
     */
    public int getOffset() {
        return total;
    }

    /**
     * Bundle of a channel with its owner and theme info; the fields are final and set only through
     * ChannelInfoBuilder.
     */
    public static final class ChannelInfo implements Serializable {
        private static final long serialVersionUID = 1499024788769847141L;

        private final Channel channel;             // channel info
        private final ThemeOwnerInfo channelOwnerInfo;
        private final ChannelThemeInfo channelThemeInfo;

        /**
         * Private, so instances come only from ChannelInfoBuilder.build.
         */
        private ChannelInfo(ChannelInfoBuilder builder) {
            this.channelOwnerInfo = builder.channelOwnerInfo;
            this.channelThemeInfo = builder.channelThemeInfo;
            this.channel = builder.channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public ThemeOwnerInfo getChannelOwnerInfo() {
            return channelOwnerInfo;
        }

        public ChannelThemeInfo getChannelThemeInfo() {
            return channelThemeInfo;
        }

        /**
         * Parts never set stay null; each build call gives a new ChannelInfo holding the builder's
         * values at that moment.
         */
        public static final class ChannelInfoBuilder {
            private ThemeOwnerInfo channelOwnerInfo;
            private ChannelThemeInfo channelThemeInfo;
            private Channel channel;

            public ChannelInfoBuilder setChannelOwnerInfo(ThemeOwnerInfo channelOwnerInfo) {
                this.channelOwnerInfo = channelOwnerInfo;
                return this;
            }

            public ChannelInfoBuilder setChannelThemeInfo(ChannelThemeInfo channelThemeInfo) {
                this.channelThemeInfo = channelThemeInfo;
                return this;
            }

            public ChannelInfoBuilder setChannel(Channel channel) {
                this.channel = channel;
                return this;
            }

            public ChannelInfo build() {
                return new ChannelInfo(this);
            }

        }
    }

    /**
     * Header images, title, summary and read statistics of a theme channel, unchangeable once
     * built.
     */
    public static final class ChannelThemeInfo implements Serializable {
        private static final long serialVersionUID = 2626169620961353885L;

        private final String headerBgImage;
        private final String targetNameImg;
        private final boolean isRealTime;
        private final int docCount;
        private final int readCount;
        private final String headerTitle;
        private final String headerSummary;
        private final String headerCoverImage;
        private final boolean ugc;

        private final String description;

        /**
         * The builder's realTime field is stored as isRealTime.
         */
        private ChannelThemeInfo(ChannelThemeInfoBuilder builder) {
            this.isRealTime = builder.realTime;
            this.targetNameImg = builder.targetNameImg;
            this.docCount = builder.docCount;
            this.readCount = builder.readCount;
            this.headerBgImage = builder.headerBgImage;
            this.headerCoverImage = builder.headerCoverImage;
            this.headerSummary = builder.headerSummary;
            this.headerTitle = builder.headerTitle;
            this.ugc = builder.ugc;
            this.description = builder.description;
        }

        public String getHeaderBgImage() {
            return headerBgImage;
        }

        public String getTargetNameImg() {
            return targetNameImg;
        }

        public boolean isRealTime() {
            return isRealTime;
        }

        public int getDocCount() {
            return docCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public String getdescription() {
            return description;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getHeaderSummary() {
            return headerSummary;
        }

        public String getHeaderCoverImage() {
            return headerCoverImage;
        }

        public boolean getUgc() {
            return ugc;
        }

        /**
         * Fields default to null, false and 0 until set; each setter returns the builder so calls
         * chain before build.
         */
        public final static class ChannelThemeInfoBuilder {
            private String headerBgImage;
            private String targetNameImg;
            private boolean realTime;
            private int docCount;
            private int readCount;
            private String headerTitle;
            private String headerSummary;
            private String headerCoverImage;
            private boolean ugc;

            private String description;

            public ChannelThemeInfoBuilder() {
            }

            public ChannelThemeInfoBuilder setHeaderTitle(String headerTitle) {
                this.headerTitle = headerTitle;
                return this;
            }

            public ChannelThemeInfoBuilder setHeaderSummary(String headerSummary) {
                this.headerSummary = headerSummary;
                return this;
            }

            public ChannelThemeInfoBuilder setHeaderCoverImage(String headerCoverImage) {
                this.headerCoverImage = headerCoverImage;
                return this;
            }

            public ChannelThemeInfoBuilder setRealTime(boolean realTime) {
                this.realTime = realTime;
                return this;
            }

            public ChannelThemeInfoBuilder setTargetNameImg(String targetNameImg) {
                this.targetNameImg = targetNameImg;
                return this;
            }

            public ChannelThemeInfoBuilder setDocCount(int docCount) {
                this.docCount = docCount;
                return this;
            }

            public ChannelThemeInfoBuilder setReadCount(int readCount) {
                this.readCount = readCount;
                return this;
            }

            public ChannelThemeInfoBuilder setHeaderBgImage(String headerBgImage) {
                this.headerBgImage = headerBgImage;
                return this;
            }

            public ChannelThemeInfoBuilder setUgc(boolean ugc) {
                this.ugc = ugc;
                return this;
            }

            public ChannelThemeInfoBuilder setDescription(String description) {
                this.description = description;
                return this;
            }

            public ChannelThemeInfo build() {
                return new ChannelThemeInfo(this);
            }
        }

    }

    /**
     * Owner details; every field starts as an empty string, so equals and hashCode work on a fresh
     * instance without null checks.
     */
    public static class ThemeOwnerInfo implements Serializable {

        private static final long serialVersionUID = 7943995439818969087L;

        private String userId = "";
        private String nickname = "";
        private String profileUrl = "";
        private String utk = "";
        private String bgUrl = "";

        public ThemeOwnerInfo() {
            // Resets all five fields to empty strings through the chaining setters.
            this.setBgUrl("").setNickname("").setProfileUrl("").setUserId("").setUtk("");
        }

        public ThemeOwnerInfo setBgUrl(String url) {
            this.bgUrl = url;
            return this;
        }

        public ThemeOwnerInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ThemeOwnerInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ThemeOwnerInfo setUtk(String utk) {
            this.utk = utk;
            return this;
        }

        public ThemeOwnerInfo setProfileUrl(String profileUrl) {
            this.profileUrl = profileUrl;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public String getUtk() {
            return utk;
        }

        public String getBgUrl() {
            return this.bgUrl;
        }

        @Override
        public boolean equals(Object o) {
            // Accepts any ThemeOwnerInfo, subclasses included, and compares all five fields with
            // String.equals, so a field set to null on this side throws NullPointerException.
            if (o instanceof ThemeOwnerInfo) {
                if (this == o) {
                    return true;
                }
                ThemeOwnerInfo p =
                        (ThemeOwnerInfo) o;
                return this.userId.equals(p.userId) && this.nickname.equals(p.nickname) &&
                        this.profileUrl.equals(p.profileUrl) && this.utk.equals(p.utk) && this.bgUrl.equals(p.bgUrl);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal owners get equal hashes;
            // Arrays.hashCode accepts null elements.
            return Arrays.hashCode(new Object[]{userId, nickname, profileUrl, utk, bgUrl});
        }
    }

    /**
     * Album name and description, unchangeable once built by AlbumEntityBuilder.
     */
    public static class AlbumEntity implements Serializable {

        private static final long serialVersionUID = 1673988910466130725L;
        private final String name;
        private final String description;

        private AlbumEntity(AlbumEntityBuilder builder) {
            name = builder.name;
            description = builder.description;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public final static class AlbumEntityBuilder {
            private String name;
            private String description;

            public AlbumEntityBuilder() {
            }

            public AlbumEntityBuilder setName(String name) {
                this.name = name;
                return this;
            }

            /**
             * The content parameter is stored as the description.
             */
            public AlbumEntityBuilder setDescription(String content) {
                this.description = content;
                return this;
            }

            public AlbumEntity build() {
                return new AlbumEntity(this);
            }
        }
    }
}
