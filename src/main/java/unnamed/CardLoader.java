package unnamed;

import io.reactivex.Observable;

/**
 * Loads the page a list already holds, for showing before a refresh.
 */
public interface CardLoader<T> {
    Observable<CardBatch<T>> loadInitialPage(InitialPageRequest request);
}
