/*
 * Immutable set of parameters for one news list load, built only through Builder.
 * builder(channelData) takes the channel, group ids and source type from the ChannelData; chained
 * setters fill the optional values, and build hands the builder to the private constructor, which
 * copies them into final fields or passes them to BaseChannelRequest.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class NewsListRequest extends BaseChannelRequest{
    public final int collectionNum;
    public final String docIds;
    public final String forceDocId;
    public final String deepData;
    public final String pushDocId;
    public final boolean amazingComments;
    public final boolean isNew;

    /**
     * Reads the builder once, so later setter calls on the builder do not change a request already
     * built.
     */
    private NewsListRequest(Builder builder){
        super(builder.channel, builder.groupId, builder.groupFromId, builder.pushDocId, builder.sourceType, builder.pageSize);
        collectionNum = builder.collectionNum;
        docIds = builder.docIds;
        forceDocId = builder.forceDocId;
        deepData = builder.deepData;
        pushDocId = builder.extra;
        amazingComments = builder.amazingComments;
        // everyDayHistory is inherited and assigned after the superclass constructor has run.
        everyDayHistory = builder.everyDayHistory;
        isNew = builder.isNewFlag;
    }

    public static Builder builder(ChannelData channelData) {
        return new Builder(channelData);
    }

    public final static class Builder {
        private final Channel channel;
        private final String groupId;
        private final String groupFromId;
        private int collectionNum;
        private String docIds;
        private String forceDocId;
        private String deepData;
        private int sourceType;
        private String pushDocId;
        private boolean refresh;
        /**
         * Page size is 1 unless setPageSize is called; other unset ints stay 0, strings null and
         * booleans false.
         */
        private int pageSize = 1;
        private String extra;
        private boolean amazingComments;
        /**
         * These two flags are public, so callers can set them directly as well as through setIsNew
         * and setEveryDay.
         */
        public boolean everyDayHistory;
        public boolean isNewFlag;

        /**
         * Reads channelData's fields right away, so channelData must not be null, and reassigning
         * its fields afterwards has no effect here.
         */
        private Builder(ChannelData channelData) {
            channel = channelData.channel;
            groupId = channelData.groupId;
            groupFromId = channelData.groupFromId;
            sourceType = channelData.sourceType;
        }

        public Builder setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
            return this;
        }

        public Builder setDocIds(String docIds) {
            this.docIds = docIds;
            return this;
        }

        public Builder setForceDocId(String forceDocId) {
            this.forceDocId = forceDocId;
            return this;
        }

        public Builder setDeepData(String deepData) {
            this.deepData = deepData;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setPushDocId(String pushDocId) {
            this.pushDocId = pushDocId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAmazingComments(boolean amazingComments) {
            this.amazingComments = amazingComments;
            return this;
        }

        public Builder setIsNew(boolean s){
            isNewFlag = s;
            return this;
        }

        public Builder setEveryDay(boolean s){
            everyDayHistory = s;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public NewsListRequest build(){
            return new NewsListRequest(this);
        }




    }
}
