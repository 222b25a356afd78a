package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A card view that likes its card through a ThumbPresenter: it takes the like and reports it.
 */
public interface ThumbUpCallback extends ThumbListener<Card> {

    /**
     * @return whether the like was taken
     */
    boolean onThumbUpChanged(Card card);

    void onThumbUpReport(Card card);

    @Override
    default boolean thumbUp(Card card) {
        return onThumbUpChanged(card);
    }

    @Override
    default void toggleThumb(Card card) {
        onThumbUpReport(card);
    }
}
