/*
 * Wraps rank entries as a card list result, passing the list size (0 for a null list) as the
 * second argument.
 */
package unnamed;

import java.util.List;

public class BoardItemList extends CardListResult2<RankListInfo> {

    public BoardItemList(List<RankListInfo> items) {
        super(items, items != null ? items.size() : 0, false);
    }
}
