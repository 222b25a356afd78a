package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The UGC list: pages of cards fetched by CardRequest, and the cards updated in place.
 */
public interface UgcRepository extends RequestHandler<Card, CardRequest, CardListResult<Card>>, DataSource<Card> {
}
