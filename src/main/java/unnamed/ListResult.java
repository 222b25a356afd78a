package unnamed;

import java.util.List;

/**
 * A page of a profile list's items.
 */
public class ListResult extends ListResponse<ListItem2> {
    public ListResult(List<ListItem2> items, boolean hasMore) {
        super(items, hasMore);
    }
}
