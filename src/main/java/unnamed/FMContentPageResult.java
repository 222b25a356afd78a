/*
 * Page of FM content cards that also carries the Channel describing the page.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

public class FMContentPageResult extends CardListResult2<Card> {
    public final Channel channel;

    public FMContentPageResult(List<Card> cards, boolean hasMore, Channel channel) {
        super(cards, hasMore);
        this.channel = channel;
    }

    /**
     * Defaults hasMore to true and attaches a newly created Channel.
     */
    public FMContentPageResult(List<Card> cards) {
        super(cards, true);
        channel = new Channel();
    }
}
