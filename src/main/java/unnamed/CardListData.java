/*
 * Binds the generic card result to Card, passing the list and the hasMore flag through unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListData extends CardResult2<Card> {

    public CardListData(List<Card> list, boolean hasMore) {
        super(list, hasMore);
    }
}
