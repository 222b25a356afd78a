/*
 * Dagger factory for ComicChapterPagedPresenter. get hands its three providers to the static
 * createPresenter, which reads each one and builds a new presenter, so separate get calls never
 * share a presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ComicChapterPagedPresenterFactory implements Factory<ComicChapterPagedPresenter> {
    /**
     * Stored without being read; the values are fetched later inside createPresenter.
     */
    private final Provider<ComicChapterListRepository> repositoryProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public ComicChapterPagedPresenterFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.repositoryProvider = repositoryProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public ComicChapterPagedPresenter get() {
        return createPresenter(repositoryProvider, subscribeScheduler, observeScheduler);
    }

    public static ComicChapterPagedPresenter createPresenter(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Arguments are passed by position: repository, then subscribe scheduler, then observe
        // scheduler. Mixing up the two Scheduler values would still compile.
        return new ComicChapterPagedPresenter(
                repositoryProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static ComicChapterPagedPresenterFactory newFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Static constructor wrapper that builds the factory without reading any provider.
        return new ComicChapterPagedPresenterFactory(repositoryProvider, subscribeScheduler, observeScheduler);
    }
}
