package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A card list repository taking a CardListRequest: first page, next page and cached list, and the
 * cards updated in place.
 */
public interface CardListRepository<Request extends CardListRequest, Response> extends RequestHandler<Card, Request, Response>, DataSource<Card> {
}
