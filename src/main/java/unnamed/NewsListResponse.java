package unnamed;

/**
 * A fetched page of a news list: its items, how many of them are new, and whether another page
 * follows.
 */
public interface NewsListResponse<Item> extends CardListResponse<Item> {
    int getNewCount();

    boolean hasMore();
}
