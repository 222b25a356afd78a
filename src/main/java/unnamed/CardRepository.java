package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.List;

/**
 * Where a card feed's cards come from.
 */
public interface CardRepository {
    Observable<List<Card>> getCards();
}
