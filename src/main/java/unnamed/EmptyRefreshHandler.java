package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Fails a first page that holds no items with NullDataException, so the page shows its empty
 * view.
 */
public class EmptyRefreshHandler<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                if (response instanceof ListResponse && ((ListResponse<?>) response).cards.isEmpty()) {
                    throw new NullDataException("");
                }
            }
        });
    }
}
