package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The source of a card list whose cards can change after they were loaded.
 */
public interface ListFetcher extends DataSource<Card> {
}
