/*
 * Card store contract: CardListStore implements it over a card list and NullCardStore with fixed
 * empty answers. It adds lookup, state and comment updates, insertion, removal and change marking
 * to DataSource updates.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Card store for accessing and manipulating cards
 */

public interface CardStore2 extends DataSource<Card> {

    Card findCard(Card card);

    Card updateCardState(Card card, int stateChange);
    Card updateCardComment(Card card, Object comment, int action);

    boolean addCards(Card target, Card... cards);
    int indexOfCard(Card card);

    List<Card> removeCardsById(List<String> deletingIds);
    boolean removeCard(Card card);

    void markChanged();

}
