package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The cards the app holds in memory for a channel.
 */
public interface CardsSource {
    Observable<ArrayList<Card>> fetchCards(Channel channel, int start);
}
