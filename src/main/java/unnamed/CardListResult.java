package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Card list result that passes cards and isLoadAll unchanged to the parent.
 */
public class CardListResult
        extends CardListResult2<Card> {
    public CardListResult(List<Card> cards,
                          boolean isLoadAll) {
        super(cards, isLoadAll);
    }
}
