package unnamed;

import java.util.List;

/**
 * A list of cards and whether more can be loaded.
 */
public class CardResult2<T> extends ListResponse<T> {
    public CardResult2(List<T> list, boolean hasMore) {
        super(list, hasMore);
    }
}
