/*
 * Wraps a card-list response stream so that each response's cards are handed to handleCards as a
 * side effect. The responses themselves pass downstream unchanged and in the same order.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ChannelCardsUpdater<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {

    private ChannelData channelData;

    public ChannelCardsUpdater(ChannelData channelData) {
        this.channelData = channelData;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext runs handleCards before the response is forwarded, so an exception thrown there
        // becomes an error on the stream instead of an emission.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                handleCards(response.cards);
            }
        });
    }

    private void handleCards(List<Card> cards) {
    }
}
