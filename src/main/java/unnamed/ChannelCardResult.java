/*
 * Card list result that also carries the Channel it belongs to, built through a fluent Builder.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class ChannelCardResult extends CardListResult2<Card> {
    public final Channel channel;

    /**
     * Fields not set on the builder keep Java defaults, so hasMore is false and channel and cards
     * are null unless given.
     */
    public ChannelCardResult(Builder builder) {
        super(builder.cards, builder.hasMore);
        channel = builder.channel;
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * The private constructor means instances come only from builder(); each setter returns the
     * same builder for chaining.
     */
    public static final class Builder {
        private Channel channel;
        private boolean hasMore;
        private List<Card> cards;

        private Builder() {
        }

        public Builder setChannel(Channel val) {
            channel = val;
            return this;
        }

        public Builder setHasMore(boolean val) {
            hasMore = val;
            return this;
        }

        public Builder setCards(ArrayList<Card> val) {
            cards = val;
            return this;
        }

        public ChannelCardResult build() {
            return new ChannelCardResult(this);
        }
    }
}
