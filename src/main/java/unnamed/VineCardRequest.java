package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Request for a page of the vine (short video) feed.
 */
public class VineCardRequest extends CardListRequest {
    public VineCardRequest(List<Card> cards, List<Card> extraCards, RelatedRequestParams params) {
        super(cards, extraCards, params);
    }
}
