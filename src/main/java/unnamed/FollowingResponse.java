package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's followings as its data source answers it: the items, whether more follow,
 * the page's timestamp and the total following count. Its status and error are the API task's.
 */
public class FollowingResponse extends ApiTask {
    protected List<ListItem2> items = new ArrayList<>();
    protected boolean hasMore;
    protected long timestamp;
    protected int count;

    public List<ListItem2> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
