package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * The step of a list's transformer set that carries the page's source type (where the list was
 * opened from). The cards hold no source field of their own, so the responses pass unchanged.
 */
public class SourceTransformer<Response> implements ObservableTransformer<Response, Response> {
    private final int sourceType;

    public SourceTransformer(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream;
    }
}
