/*
 * Dagger factory that builds a new CommentListPresenter on each get from a CommentListDataSource
 * and two schedulers, all taken from providers at call time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentListPresenterFactory implements Factory<CommentListPresenter> {
    /**
     * Only stored here; no provider is read until get or createPresenter runs.
     */
    private final Provider<CommentListDataSource> sourceProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public CommentListPresenterFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.sourceProvider = sourceProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CommentListPresenter get() {
        return createPresenter(sourceProvider, subscribeScheduler, observeScheduler);
    }

    public static CommentListPresenter createPresenter(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Arguments go by position: data source, subscribe scheduler, observe scheduler. Swapping
        // the two schedulers would still compile, since both are Scheduler.
        return new CommentListPresenter(
                sourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static CommentListPresenterFactory newFactory(
            Provider<CommentListDataSource> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Static creation path that leaves every provider unread.
        return new CommentListPresenterFactory(sourceProvider, subscribeScheduler, observeScheduler);
    }
}
