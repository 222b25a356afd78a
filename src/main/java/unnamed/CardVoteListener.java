package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Handles the vote buttons of a card.
 */
public interface CardVoteListener {

    /** The user voted on the card, or took the vote back: the vote is logged. */
    void onCardVote(Card card);

    /**
     * The user thumbed the card up; false when the card cannot take it (for example already
     * thumbed down).
     */
    boolean onCardThumbUp(Card card);
}
