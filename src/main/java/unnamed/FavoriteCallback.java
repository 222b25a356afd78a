/*
 * Receives the returned card after favorite or unfavorite results arrive.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface FavoriteCallback {
    void onFavorite(Card card);

    void onUnfavorite(Card card);

}
