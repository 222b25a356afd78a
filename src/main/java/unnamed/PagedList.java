package unnamed;

import java.util.List;

/**
 * A pagination interface.
 * Provides common methods for anything paginated.
 *
 */
public interface PagedList<Item> {

    /**
     * CardList and ChannelList return 0 here whatever their items are.
     */
    int getCode();
    int getOffset();
    boolean isEmpty();
    List<Item> getItems();
}
