/*
 * Dagger factory for CommentPageLoadPresenter. Each get goes through createPresenter, which reads
 * the data source and both scheduler providers and builds a new presenter from them.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentPageLoadPresenterFactory implements Factory<CommentPageLoadPresenter> {
    /**
     * Held unread; each provider is called once per get.
     */
    private final Provider<CommentListDataSource> sourceProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public CommentPageLoadPresenterFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.sourceProvider = sourceProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CommentPageLoadPresenter get() {
        return createPresenter(sourceProvider, subscribeScheduler, observeScheduler);
    }

    public static CommentPageLoadPresenter createPresenter(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // The data source comes first, then the subscribe scheduler, then the observe scheduler.
        // The two schedulers share a type, so only their order keeps them apart.
        return new CommentPageLoadPresenter(
                sourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static CommentPageLoadPresenterFactory newFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Static wrapper around the constructor; it calls no provider.
        return new CommentPageLoadPresenterFactory(sourceProvider, subscribeScheduler, observeScheduler);
    }
}
