package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * The default handler of a list's responses: it drops the cards the list must not show
 * (CardFilterTransformer), then lets a subclass mark what the response holds that is no longer
 * available.
 */
public class DefaultCardFilter<Response, Item> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.compose(new CardFilterTransformer<Response>())
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) {
                        markRemovedChapters(response);
                    }
                });
    }

    /** Marks the items of the response that were removed; a plain list has none to mark. */
    public void markRemovedChapters(Response response) {
    }
}
