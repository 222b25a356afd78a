/*
 * Holds a page of favorite cards and a flag saying whether more can be loaded.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class FavoriteCardPage extends CardListResult2<Card> {

    public FavoriteCardPage(List<Card> lst, boolean hasMore) {
        super(lst, hasMore);
    }
}
