/*
 * Dagger factory for ComicChapterLoadPresenter. get passes its three providers to createPresenter,
 * which reads each one once and builds a new presenter from the repository and the two schedulers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ComicChapterLoadPresenterFactory implements Factory<ComicChapterLoadPresenter> {
    /**
     * These providers are only stored here; they are read on each get, never when the factory is
     * constructed.
     */
    private final Provider<ComicChapterListRepository> repositoryProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public ComicChapterLoadPresenterFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.repositoryProvider = repositoryProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public ComicChapterLoadPresenter get() {
        return createPresenter(repositoryProvider, subscribeScheduler, observeScheduler);
    }

    public static ComicChapterLoadPresenter createPresenter(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // The repository comes first, then the subscribe scheduler, then the observe scheduler.
        // Both schedulers have the same type, so only their position tells them apart.
        return new ComicChapterLoadPresenter(
                repositoryProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static ComicChapterLoadPresenterFactory newFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Static wrapper around the constructor that reads none of the providers.
        return new ComicChapterLoadPresenterFactory(repositoryProvider, subscribeScheduler, observeScheduler);
    }
}
