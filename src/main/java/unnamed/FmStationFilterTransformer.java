/*
 * Removes FM station cards whose channel ChannelManager reports as not subscribed, editing each
 * emitted card list in place as it passes through an RxJava stream. Cards of other types pass
 * untouched, and a list emptied this way is still emitted.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class FmStationFilterTransformer<Response extends ListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> observable) {
        return observable.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                filterStations(response);
            }

            public void filterStations(Response response) {
                Iterator<Card> cardIterator = response.cards.iterator();
                // drop fm station cards whose channel is not subscribed
                while (cardIterator.hasNext()) {
                    Card card = cardIterator.next();
                    if (card instanceof FMStationCard) {
                        // Null or empty ids and ids starting with "f" skip the subscription check,
                        // so those station cards are always kept. Example: an unsubscribed card
                        // with id "7" is removed, while one with id "f7" stays.
                        if (!TextUtils.isEmpty(card.id) && !card.id.startsWith("f")) {
                            // A new Channel of type "fm" carrying the card id is built only to
                            // query the ChannelManager singleton.
                            Channel channel = new Channel();
                            channel.type = "fm";
                            channel.id = card.id;
                            if (!ChannelManager.getInstance().isSubscribed(channel)) {
                                cardIterator.remove();
                            }
                        }
                    }
                }
            }
        });
    }
}
