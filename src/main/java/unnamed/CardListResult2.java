package unnamed;

import java.util.List;

/**
 * A page of items: the list, the offset it starts at, and whether another page follows.
 */
public class CardListResult2<T> extends ListResponse<T> {
    public final int start;

    public CardListResult2(List<T> items, boolean hasMore) {
        this(items, 0, hasMore);
    }

    public CardListResult2(List<T> items, int start, boolean hasMore) {
        super(items, hasMore);
        this.start = start;
    }
}
