package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * A channel news-list query: the channel and its group, the filter keyword (tag) and the Migu
 * category to narrow it, and the paging and refresh hints the server takes.
 */
public class SearchListData extends CardRequest2 {
    public final Channel channel;
    public final String groupFromId;
    public final String sourceFrom;
    public final String tagName;
    public final MiguClassify miguClassify;
    public String source;
    public int requestType;
    public int refresh;
    public String ranker;
    public boolean switchLocal;
    public String forceDocid;
    public String cursorDoc;
    public String lastDocid;
    public boolean channelFake;
    public String themeType;
    /** Only documents before this time; 0 for no limit. */
    public long before;

    private SearchListData(Builder builder) {
        channel = builder.channel;
        groupFromId = builder.groupFromId;
        sourceFrom = builder.sourceFrom;
        tagName = builder.filterKeyword;
        miguClassify = builder.classify != null ? builder.classify : new MiguClassify();
    }

    /** A query for the channel of the given channel data. */
    public static Builder newBuilder(ChannelData channelData) {
        Builder builder = new Builder();
        builder.channel = channelData.channel;
        builder.groupFromId = channelData.groupFromId;
        builder.sourceFrom = channelData.sourceFrom;
        return builder;
    }

    public static class Builder {
        private Channel channel;
        private String groupFromId;
        private String sourceFrom;
        private String filterKeyword;
        private MiguClassify classify;

        public Builder setFilterKeyword(String filterKeyword) {
            this.filterKeyword = filterKeyword;
            return this;
        }

        public Builder setClassify(MiguClassify classify) {
            this.classify = classify;
            return this;
        }

        public SearchListData build() {
            return new SearchListData(this);
        }
    }
}
