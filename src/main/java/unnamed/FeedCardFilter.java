/*
 * Transformer that trims each list response down to a fixed set of card kinds as the response
 * passes. Its doOnNext removes every card from response.items in place unless the card is an
 * advertisement, a video live card, a theme special topic card with display type 210, a function
 * card whose action is "micro_talk", or a hot tracking card with display type 195. The same
 * response object then continues downstream.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class FeedCardFilter<Response extends ListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response cards) throws Exception {
                filterCards(cards);
            }

            private void filterCards(Response response) {
                // An empty list stays empty and passes on; this filter raises no error for it.
                List<Card> cards = response.items;
                Iterator iterator = cards.iterator();
                // Removing through the iterator avoids ConcurrentModificationException. The items
                // list must support removal.
                while (iterator.hasNext()) {
                    Card card = (Card) iterator.next();
                    // Any match skips removal. Example: a HotTrackingCard with displayType 195 is
                    // kept, while one with displayType 100 is removed, as is a plain Card.
                    if (card instanceof AdvertisementCard ||
                            card instanceof VideoLiveCard ||
                            isThemeSpecialTopic(card) ||
                            isMicroTalk(card) ||
                            isHotTracking(card)) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        });
    }

    private boolean isThemeSpecialTopic(Card card) {
        // Both the class and the display type must match, so a ThemeSpecialTopicCard with any
        // other display type is removed.
        return card instanceof ThemeSpecialTopicCard &&
                card.displayType == 210;
    }

    private boolean isMicroTalk(Card card){
        // TextUtils.equals returns false for a null action, so a function card without an action
        // is removed.
        return card instanceof FunctionCard
                && TextUtils.equals(((FunctionCard) card).action, "micro_talk");
    }

    private boolean isHotTracking(Card card) {
        return card instanceof HotTrackingCard &&
                card.displayType == 195;
    }
}
