package unnamed;

import java.util.List;

/**
 * A page of items: the list, the offset it starts at, and whether another page follows.
 */
public class CardListResult2<T> extends ListResponse<T> {
    public final int start;
    /**
     * itemList is the items list and loadCount the start, under the names the comic pages read.
     */
    public final List<T> itemList;
    public final int loadCount;
    /**
     * The tip the list shows after this page, when a transformer sets one; null for none.
     */
    public String tip;

    public CardListResult2(List<T> items, boolean hasMore) {
        this(items, 0, hasMore);
    }

    public CardListResult2(List<T> items, int start, boolean hasMore) {
        super(items, hasMore);
        this.start = start;
        this.itemList = this.items;
        this.loadCount = start;
    }
}
