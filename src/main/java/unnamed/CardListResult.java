/*
 * Generic result holding the loaded items and an all-loaded flag, both passed straight to
 * CardListResult2.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListResult<T>
        extends CardListResult2<T> {
    public CardListResult(List<T> cards,
                          boolean isLoadAll) {
        super(cards, isLoadAll);
    }
}
