package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Told when a card row is clicked: first the click with its position, then to open the card.
 */
public interface CardClickListener {
    void onCardClick(Card card, int position);

    void onCardDetail(Card card);
}
