package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of cards a loader hands to its presenter: the cards and whether another page follows.
 * {@code cards} and {@code items} are the same list under the two names its readers use.
 */
public class CardBatch<T> {
    public final List<T> cards;
    public final List<T> items;
    public boolean hasMore;

    public CardBatch(List<T> cards, boolean hasMore) {
        // A null list counts as empty; the batch always owns a mutable list.
        this.cards = cards != null ? cards : new ArrayList<T>();
        this.items = this.cards;
        this.hasMore = hasMore;
    }
}
