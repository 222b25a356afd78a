/*
 * Card source that loads a channel's cards from GroupRepository at the given offset.
 * Observable.just takes an already computed value, so the load runs when fetchCards is called, not
 * on subscribe.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class HotNewsDataSource implements CardsSource {
    @Override
    public Observable<ArrayList<Card>> fetchCards(Channel channel, int offset) {
        return Observable.just(GroupRepository.loadCards(channel, offset));
    }
}
