/*
 * Serves a channel's cards from GroupRepository; because of Observable.just, the load runs when
 * fetchCards is called, not on subscription.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelCardsLoader implements CardsSource {
  @Override
  public Observable<ArrayList<Card>> fetchCards(Channel channel, int limit) {
    return Observable.just(GroupRepository.loadCards(channel, limit));
  }
}
