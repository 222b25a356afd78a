package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A card list repository that both pages through requests (first page, next page, cached page)
 * and re-emits its cards when they change.
 */
public interface LaunchableRepository<Response, Request extends CardRequest2>
        extends RequestHandler<Card, Request, Response>, DataSource<Card> {
}
