package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The UGC list (UgcListDataSource): pages of cards fetched by a CardRequest (a UgcListRequest),
 * and the cards updated in place.
 */
public interface UgcRepository extends RequestHandler<Card, CardRequest, CardListResult<Card>>, DataSource<Card> {
}
