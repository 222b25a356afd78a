/*
 * Marks cards that come from a push: when built with isFromPush true, it sets actionSrc to
 * "fromPush" on every VideoLiveCard in each response's items as the response passes through. The
 * response object is changed in place and passed on unchanged otherwise, and with the flag false,
 * emissions pass through untouched.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class PushMetaCardTransformer<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {
    /**
     * Fixed at construction; PushNewsTransformersModule sets it true only when RefreshData and its
     * pushMeta are both non-null.
     */
    private boolean isFromPush;

    public PushMetaCardTransformer(boolean isFromPush) {
        this.isFromPush = isFromPush;
    }

    @Override
    public ObservableSource<Response> apply(final Observable<Response> upstream) {
        // doOnNext runs the marking before each item reaches downstream, and an exception thrown
        // there ends the stream with onError.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                markFromPush(response);
            }

            public void markFromPush(Response cards) throws Exception {
                if (isFromPush) {
                    // Only the items list is touched; cards of other types are skipped by the
                    // check below.
                    for (Card card : cards.items) {
                        if (card instanceof VideoLiveCard) {
                            ((VideoLiveCard) card).actionSrc = "fromPush";
                        }
                    }
                }
            }
        });
    }
}
