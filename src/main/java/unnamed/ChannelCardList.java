/*
 * Card list result that also carries a Channel, which the constructor leaves unset; cards ends up
 * as the very list passed in.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class ChannelCardList extends CardListResult2<Card> {
  public Channel channel;
  public List<Card> cards = new ArrayList<Card>(1);

  public ChannelCardList(List<Card> cards, int cnt, boolean hasMore) {
    super(cards, cnt, hasMore);
    this.cards = cards;
  }
}
