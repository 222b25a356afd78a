/*
 * Serves a channel's cards for a day index as a one-item Observable. GroupRepository.loadCards
 * runs as soon as fetchCards is called, not on subscribe, because Observable.just takes a ready
 * value.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelNewsListFetcher implements CardsSource {
    @Override
    public Observable<ArrayList<Card>> fetchCards(Channel channel, int dayIndex) {
        return Observable.just(GroupRepository.loadCards(channel, dayIndex));
    }
}
