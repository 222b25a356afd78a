/*
 * Dagger factory that returns a new CommentPagePresenter on every get, built by createPresenter
 * from the current values of its data source and scheduler providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentPagePresenterFactory implements Factory<CommentPagePresenter> {
    /**
     * Kept as providers, so the values are fetched on each get rather than once.
     */
    private final Provider<CommentListDataSource> sourceProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public CommentPagePresenterFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.sourceProvider = sourceProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CommentPagePresenter get() {
        return createPresenter(sourceProvider, subscribeScheduler, observeScheduler);
    }

    public static CommentPagePresenter createPresenter(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Positional order is data source, subscribe scheduler, observe scheduler; both schedulers
        // share a type, so the compiler cannot catch a swap.
        return new CommentPagePresenter(
                sourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static CommentPagePresenterFactory newFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Builds the factory without reading any provider.
        return new CommentPagePresenterFactory(sourceProvider, subscribeScheduler, observeScheduler);
    }
}
