package unnamed;

import java.util.List;

/**
 * A first page: its items replace what the held list had, then merge like a next page.
 */
public class MergeWithCacheTransformer<T extends ListItem2> extends MergeTransformer<T> {

    public MergeWithCacheTransformer(List<T> list) {
        super(list);
    }

    @Override
    protected void merge(List<ListItem2> items) {
        list.clear();
        super.merge(items);
    }
}
