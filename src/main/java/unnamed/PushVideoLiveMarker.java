/*
 * Transformer that tags the video live cards in each list response as coming from a push. Built
 * with fromPush true, its doOnNext sets actionSrc to "fromPush" on every BaseVideoLiveCard in
 * response.items. Built with false, it lets responses through untouched. In both cases the same
 * response objects continue downstream.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PushVideoLiveMarker<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {

    /**
     * Fixed at construction; nothing in this class changes it afterwards.
     */
    private boolean fromPush;

    public PushVideoLiveMarker(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                markFromPush(response);
            }

            private void markFromPush(Response response) throws Exception {
                // Checked on every emission, but because the flag never changes, the transformer
                // is either always active or always a pass-through.
                if (fromPush) {
                    List<Card> cards = response.items;
                    for (Card card : cards) {
                        // Cards of other types are left as they are, and the list itself is not
                        // changed.
                        if (card instanceof BaseVideoLiveCard) {
                            ((BaseVideoLiveCard) card).actionSrc = "fromPush";
                        }
                    }
                }
            }
        });
    }
}
