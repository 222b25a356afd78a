package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list responses the use cases hand to their presenters. {@code cards} and
 * {@code items} are the same list under the two names its readers use, so a filter that edits one
 * edits the other.
 */
public class ListResponse<T> {
    public final List<T> cards;
    public final List<T> items;
    public boolean hasMore;

    public ListResponse(List<T> list, boolean hasMore) {
        // A null list counts as empty; the response always owns a mutable list.
        this.cards = list != null ? list : new ArrayList<T>();
        this.items = this.cards;
        this.hasMore = hasMore;
    }
}
