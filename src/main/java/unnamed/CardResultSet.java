package unnamed;

import java.util.List;

/** The page of cards that the card transformer sets (filter, sort) act on. */
public class CardResultSet<T> extends CardBatch<T> {

    public CardResultSet(List<T> cards, boolean hasMore) {
        super(cards, hasMore);
    }
}
