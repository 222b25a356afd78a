package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A card list repository whose pages are {@link CardListResult2} and whose cards can change after
 * they were loaded.
 */
public interface RefreshDataSource extends RequestHandler<Card, CardRequest2, CardListResult2<Card>>, DataSource<Card> {
}
