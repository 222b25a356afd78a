/*
 * Implements the card store with fixed answers: lookups give null or -1, edits give false or null
 * and change nothing, and markChanged does nothing.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.List;

/**
 * Null place holder for card store
 */

public class NullCardStore implements CardStore2 {

    @Override
    public Card updateCardState(Card card, int stateChange) {
        return null;
    }

    @Override
    public Card updateCardComment(Card card, Object comment, int action) {
        return null;
    }

    @Override
    public Card findCard(Card card) {
        return null;
    }

    @Override
    public int indexOfCard(Card card) {
        return -1;
    }

    @Override
    public boolean addCards(Card target, Card... cards) {
        return false;
    }

    @Override
    public boolean removeCard(Card card) {
        return false;
    }

    @Override
    public List<Card> removeCardsById(List<String> deletingIds) {
        return null;
    }

    @Override
    public void markChanged() {

    }

    /**
     * Returns null rather than an Observable, so a caller must null-check the result before
     * subscribing.
     */
    @Override
    public Observable<CardResult<Card>> observeUpdates() {
        return null;
    }
}
