/*
 * Callback through which both comment fragments report each new or replaced card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardUpdateListener {
    void onCardUpdate(Card card);
}
