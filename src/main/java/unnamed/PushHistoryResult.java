/*
 * A CardListResult2 of Card that also carries the PushNewsListHeader channel recorded by
 * PushHistoryRepository; the channel may be null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class PushHistoryResult extends CardListResult2<Card> {

    public PushNewsListHeader channel;

    public PushHistoryResult(List<Card> cards, boolean hasMore, PushNewsListHeader channel) {
        super(cards, hasMore);
        this.channel = channel;
    }
}
