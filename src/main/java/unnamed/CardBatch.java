package unnamed;

import java.util.List;

/**
 * A page of cards a loader hands to its presenter: the cards and whether another page follows.
 * {@code cards} and {@code items} are the same list under the two names its readers use.
 */
public class CardBatch<T> extends ListResponse<T> {

    public CardBatch(List<T> cards, boolean hasMore) {
        // A null list counts as empty; the batch always owns a mutable list.
        super(cards, hasMore);
    }
}
