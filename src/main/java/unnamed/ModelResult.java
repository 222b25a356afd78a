package unnamed;

import java.util.List;

/**
 * A page of the following feed: its items, whether more follow, the response's timestamp and the
 * following count.
 */
public class ModelResult extends ListResponse<ListItem2> {
    public long timestamp;
    public int count;

    public ModelResult(List<ListItem2> items, boolean hasMore, long timestamp, int count) {
        super(items, hasMore);
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * A refreshed page: no more pages are asked for.
     */
    public ModelResult(List<ListItem2> items, int count) {
        this(items, false, 0, count);
    }
}
