/*
 * Diff callback for feed cards. Two cards are the same item when they are equal and share a cType,
 * and unchanged when contentEquals holds.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Diff callback for feed card list
 */
public class CardDiffCallback extends BaseCardDiffCallback {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Both items must be Card; anything else throws ClassCastException.
        return isSameCard((Card) oldItem, (Card) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameContent((Card) oldItem, (Card) newItem);
    }

    public CardDiffCallback(List oldList, List newList) {
        super(oldList, newList);
    }

    public boolean isSameCard(Card oldCard, Card newCard) {
        // Equal cards with a different cType count as different items.
        return oldCard.equals(newCard) && oldCard.cTypeIs(newCard.cType);
    }

    public boolean isSameContent(Card oldCard, Card newCard) {
        return oldCard.contentEquals(newCard);
    }
}
