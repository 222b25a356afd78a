/*
 * Holds everything the channel news-list request needs and is built through the nested Builder.
 * The Builder starts either empty or from a ChannelData, whose channel, group ids, source type and
 * source value it copies, and setters then override fields one by one. build() copies them all
 * into the params, passing channel, group ids, a last-doc id, source type and page type to the
 * base request. All fields declared here are final except needsRefreshFlag.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class NewsListRequestParams extends BaseChannelRequest {
    public final String forceDocId;
    public final String cursorDocId;
    public final String sourceFrom;

    public final String docId;
    /**
     * The requester sends this as before only when it is positive; the builder default of 0 leaves
     * it out.
     */
    public final long pageOffset;

    public final boolean isFirstPage;
    public final boolean isLocalSwitch;
    public final String ranker;
    public final String themeType;
    public final String channelFake;
    /**
     * How the server pages the list ("search" for a channel opened from search results, "date"
     * for a list paged by date); null for the default.
     */
    public final String mode;
    public final String searchContext;
    /** The publication time (ms) of the last card held, for the "date" mode; 0 when unset. */
    public final long lastDate;
    public final String cursorTag;
    /** Whether the user's location was reset, so the local channel follows the new one. */
    public final boolean poiReset;
    /** Whether the server may answer with only what is new since the last page (the default). */
    public final boolean incremental;

    /**
     * Copied from the builder's isRefresh and read by the repository's channel tip step. Unlike
     * the other fields, it can be changed after build.
     */
    public boolean needsRefreshFlag;

    private NewsListRequestParams(Builder builder) {
        // The base request's last-doc id prefers lastDocId and falls back to channelFrom only when
        // lastDocId is null. For example, lastDocId "d9" with channelFrom "c1" gives "d9", and an
        // unset lastDocId gives "c1". An empty string still counts as set.
        super(builder.channel, builder.groupId, builder.groupFromId,
                builder.lastDocId != null ? builder.lastDocId : builder.channelFrom,
                builder.sourceType, builder.pageType);
        mode = builder.mode;
        searchContext = builder.searchContext;
        lastDate = builder.lastDate;
        cursorTag = builder.cursorTag;
        poiReset = builder.poiReset;
        incremental = builder.incremental;
        cursorDocId = builder.cursorDocId;
        pageOffset = builder.pageOffset;
        isFirstPage = builder.isFirstPage;
        isLocalSwitch = builder.isLocalSwitch;
        themeType = builder.themeType;
        forceDocId = builder.forceDocId;
        ranker = builder.ranker;
        docId = builder.docId;
        channelFake = builder.channelFake;
        sourceFrom = builder.sourceFrom;
        needsRefreshFlag = builder.isRefresh;
        // isCacheOnly is a base-class field. It is set here, after super, and the requester sends
        // it as every_day_history.
        isCacheOnly = builder.isCacheOnly;
    }

    /**
     * Seeds the builder from channelData; a null channelData throws NullPointerException in the
     * Builder constructor.
     */
    public static Builder builder(ChannelData channelData) {
        return new Builder(channelData);
    }

    /**
     * Leaves channel null. One must be set before the params reach the requester, which reads
     * params.channel directly.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Channel channel;
        private String groupId;
        private String groupFromId;
        /**
         * isRefresh and isCacheOnly are public, so they can be set directly as well as through
         * their setters.
         */
        public boolean isRefresh;
        public boolean isCacheOnly;

        /**
         * pageType defaults to 1, and sourceType stays 0 unless the builder starts from a
         * ChannelData, since it has no setter.
         */
        private int pageType = 1;
        private int sourceType;
        private String channelFrom;

        private String docId;
        private long pageOffset;
        private boolean isFirstPage;
        private boolean isLocalSwitch;
        private String themeType;
        private String forceDocId;
        private String ranker;
        private String cursorDocId;
        private String channelFake;
        private String sourceFrom;
        private String lastDocId;
        private String mode;
        private String searchContext;
        private long lastDate;
        private String cursorTag;
        private boolean poiReset;
        /**
         * incremental defaults to true; only setIncremental(false) makes the requester send
         * incremental=false.
         */
        private boolean incremental = true;

        private Builder() {
        }

        /**
         * Copies five fields from channelData; later setters can replace the channel and group
         * ids.
         */
        private Builder(ChannelData channelData) {
            channel = channelData.channel;
            groupId = channelData.groupId;
            groupFromId = channelData.groupFromId;
            sourceType = channelData.sourceType;
            sourceFrom = channelData.sourceFrom;
        }

        public Builder setChannel(Channel channel) {
            this.channel = channel;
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

        public Builder setCursorDocId(String cursorDocId) {
            this.cursorDocId = cursorDocId;
            return this;
        }

        public Builder setPageOffset(long pageOffset) {
            this.pageOffset = pageOffset;
            return this;
        }

        public Builder setLocalSwitch(boolean isLocalSwitch) {
            this.isLocalSwitch = isLocalSwitch;
            return this;
        }

        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setForceDocId(String forceDocId) {
            this.forceDocId = forceDocId;
            return this;
        }

        public Builder setRanker(String ranker) {
            this.ranker = ranker;
            return this;
        }

        /**
         * channelFrom reaches the base request only when no lastDocId is set.
         */
        public Builder setChannelFrom(String channelFrom) {
            this.channelFrom = channelFrom;
            return this;
        }

        public Builder setChannelFake(String channelFake) {
            this.channelFake = channelFake;
            return this;
        }

        public Builder setThemeType(String themeType) {
            this.themeType = themeType;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            isRefresh = refresh;
            return this;
        }

        public Builder setCacheOnly(boolean cacheOnly) {
            isCacheOnly = cacheOnly;
            return this;
        }

        /**
         * The id of the last card held; the next page starts after it.
         */
        public Builder setLastDocId(String lastDocId) {
            this.lastDocId = lastDocId;
            return this;
        }

        public Builder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        /**
         * The search the channel was opened from.
         */
        public Builder setSearchContext(String searchContext) {
            this.searchContext = searchContext;
            return this;
        }

        /**
         * Only values above 0 are sent as last_date.
         */
        public Builder setLastDate(long lastDate) {
            this.lastDate = lastDate;
            return this;
        }

        public Builder setCursorTag(String cursorTag) {
            this.cursorTag = cursorTag;
            return this;
        }

        public Builder setIncremental(boolean incremental) {
            this.incremental = incremental;
            return this;
        }

        public Builder setPoiReset(boolean poiReset) {
            this.poiReset = poiReset;
            return this;
        }

        /**
         * No field is checked here, so missing values surface later, such as a null channel when
         * the requester reads its apiUrl.
         */
        public NewsListRequestParams build() {
            return new NewsListRequestParams(this);
        }
    }
}
