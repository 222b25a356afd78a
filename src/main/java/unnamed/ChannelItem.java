package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A loaded page of a channel: its cards, the channel as the server returned it, and what the page
 * should do next (refresh again, scroll to a card, show the read-history tip, offer to switch the
 * local city).
 */
public class ChannelItem extends CardListResult2<Card> {
    public final Channel channel;
    /** The cards of the page (same list as {@code cards}). */
    public final List<Card> newsList;
    public final boolean everydayHistory;
    /** Number of cards in the page. */
    public final int itemCount;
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
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Channel channel;
        private List<Card> cards;
        private int offset;
        private boolean noMoreData;
        private boolean everydayHistory;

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

        public ChannelItem build() {
            return new ChannelItem(this);
        }
    }
}
