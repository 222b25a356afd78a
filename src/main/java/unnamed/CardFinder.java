/*
 * Finds a card in a list by id and returns one of three things, as the caller asks: the iterator
 * at the match, the matching card, or its top-level index. Every public method goes through one
 * search, and that search also looks one level into ComplexListCard children. Callers remove
 * through the returned iterator, so the list must not change between the search and that removal.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.Iterator;
import java.util.List;

/**
 * Helper for finding card in list
 */

public class CardFinder {

    /**
     * Returns an iterator that has just returned the match, so one remove() call on it drops that
     * card; returns null when nothing matches.
     */
    public Iterator<Card> findIterator(Card card, List<Card> cards) {
        Object object = searchCard(card, cards, 0);
        return object == null ? null : (Iterator<Card>) object;
    }

    public Iterator<Card> findIteratorById(String id, List<Card> cards) {
        Object object = searchCardById(id, cards, 0);
        return object == null ? null : (Iterator<Card>) object;
    }

    public Card findCardInList(Card cardToAdd, List<Card> cards) {
        Object object = searchCard(cardToAdd, cards, 1);
        return object == null ? null : (Card) object;
    }

    /**
     * Returns -1 when the card is null or not found.
     */
    public int indexOfCardInList(Card cardToAdd, List<Card> cards) {
        Object object = searchCard(cardToAdd, cards, 2);
        return object == null ? -1 : (Integer) object;
    }

    private Object searchCard(Card cardToAdd, List<Card> cards, int findMode) {
        return cardToAdd == null ? null : searchCardById(cardToAdd.id, cards, findMode);
    }

    // findMode: 0 returns the iterator, 2 returns the index, otherwise the card itself
    private Object searchCardById(String id, List<Card> cards, int findMode) {
        // A null or empty id, a null list or an empty list all yield null, which the public
        // methods turn into null or -1.
        if (StringUtils.isEmpty(id) || cards == null || cards.isEmpty()) return null;

        int index = 0;
        for (Iterator<Card> iterator = cards.iterator(); iterator.hasNext(); ) {
            Card card = iterator.next();
            Object result = null;
            if (card != null) {
                // A top-level card matches on either id or docid. Children of a ComplexListCard
                // match on id only, and are checked only when the parent itself did not match.
                if (StringUtils.isEqual(id, card.id) ||
                        StringUtils.isEqual(id, card.docid)) {
                    if (findMode == 0) {
                        result = iterator;
                    } else if (findMode == 2) {
                        result = index;
                    } else {
                        result = card;
                    }
                    return result;
                } else if (card instanceof ComplexListCard) {
                    for (Iterator itr2 = ((ComplexListCard) card).getChildren().iterator(); itr2.hasNext(); ) {
                        Object itr = itr2.next();
                        if (itr instanceof Card && StringUtils.isEqual(id, ((Card) itr).id)) {
                            // In mode 0 the returned iterator walks the children, so removing
                            // through it acts on the children collection rather than the top-level
                            // list.
                            if (findMode == 0) {
                                result = itr2;
                            } else if (findMode == 2) {
                                // A child match reports the parent's top-level index; for example,
                                // in [A, B] where B is a ComplexListCard holding X, searching X in
                                // mode 2 returns 1.
                                result = index;
                            } else {
                                result = itr;
                            }
                            return result;
                        }
                    }
                }
            }
            // Null entries are skipped but still counted, so the index stays aligned with list
            // positions.
            index++;
        }

        return null;
    }
}
