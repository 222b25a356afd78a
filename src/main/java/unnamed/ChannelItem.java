package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A loaded page of a channel: its cards, the channel as the server returned it, and what the page
 * should do next (refresh again, scroll to a card, show the read-history tip, offer to switch the
 * local city). A repository also notes where the page came from (a refresh, the cache) and what the
 * server said with it (the channel's details, the refresh tip, how many cards are new).
 */
public class ChannelItem extends CardListResult2<Card> {
    public final Channel channel;
    /** The cards of the page (same list as {@code cards}). */
    public final List<Card> newsList;
    public final boolean everydayHistory;
    /** Number of cards in the page. */
    public final int itemCount;
    /** The page is a refresh's first page. */
    public final boolean refresh;
    /** Number of new cards the refresh brought. */
    public final int newCount;
    /** The tip the server sent to show after the refresh; may be null. */
    public final String refreshTip;
    public final boolean fromCache;
    /** Only the cache was read, nothing was fetched. */
    public final boolean cacheOnly;
    /** Number of items the channel holds on the server. */
    public final int total;
    /** The channel, its theme and its owner as the server described them; may be null. */
    public final FetchNewsListResponse.ChannelInfo channelInfo;
    /** Where the next page starts, as the server gave it; may be null. */
    public final String cursor;
    /** Ask for another refresh after this one is shown. */
    public boolean reset;
    /** Position to scroll the list to; 0 or less keeps it. */
    public int scrollPosition;
    public boolean showReadHistoryTip;
    public String locationName;
    public String locationCityId;
    public String realEstateCityName;
    public String realEstateCityId;

    private ChannelItem(Builder builder) {
        super(builder.cards, builder.offset, !builder.noMoreData);
        this.channel = builder.channel;
        this.newsList = cards;
        this.everydayHistory = builder.everydayHistory;
        this.itemCount = cards.size();
        this.refresh = builder.refresh;
        this.newCount = builder.newCount;
        this.refreshTip = builder.refreshTip;
        this.fromCache = builder.fromCache;
        this.cacheOnly = builder.cacheOnly;
        this.total = builder.total;
        this.channelInfo = builder.channelInfo;
        this.cursor = builder.cursor;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * What a channel's answer says besides its page: filled from the answer, then handed to the
     * builder with details().
     */
    public static class Details {
        public List<Card> cards;
        public int total;
        public FetchNewsListResponse.ChannelInfo channelInfo;
        public String cursor;
        public boolean hasMore;
    }

    public static class Builder {
        private Channel channel;
        private List<Card> cards;
        private int offset;
        private boolean noMoreData;
        private boolean everydayHistory;
        private boolean refresh;
        private int newCount;
        private String refreshTip;
        private boolean fromCache;
        private boolean cacheOnly;
        private int total;
        private FetchNewsListResponse.ChannelInfo channelInfo;
        private String cursor;

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder cards(List<Card> cards) {
            this.cards = cards;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder noMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            return this;
        }

        public Builder everydayHistory(boolean everydayHistory) {
            this.everydayHistory = everydayHistory;
            return this;
        }

        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder newCount(int newCount) {
            this.newCount = newCount;
            return this;
        }

        public Builder refreshTip(String refreshTip) {
            this.refreshTip = refreshTip;
            return this;
        }

        public Builder fromCache(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        public Builder cacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
            return this;
        }

        /**
         * Takes the answer's details: its cards, whether more follow, the total, the channel's
         * description and the cursor. Calls made afterwards override them.
         */
        public Builder details(Details details) {
            this.cards = details.cards;
            this.noMoreData = !details.hasMore;
            this.total = details.total;
            this.channelInfo = details.channelInfo;
            this.cursor = details.cursor;
            return this;
        }

        public ChannelItem build() {
            return new ChannelItem(this);
        }
    }
}
