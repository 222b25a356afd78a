package unnamed;

import java.util.List;

/**
 * Builds the page result of a list response from its parsed items, the offset the page starts
 * at and whether another page follows.
 *
 * @param <Item>   the type of the parsed items
 * @param <Result> the page result built from them
 */
public interface ListMapper<Item, Result extends CardListResult2> {

    CardListResult2 map(List<Item> items, int start, boolean hasMore);
}
