/*
 * List result of cards that records whether more pages exist; ChannelNewsListRepository2 always
 * builds it with hasMore false.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class NewsListPage extends CardListResult2<Card> {

  public NewsListPage(List<Card> cards, boolean hasMore) {
    super(cards, hasMore);
  }
}
