/*
 * Dagger factory that makes a new ComicChapterPresenter on every get, reading the repository and
 * scheduler providers inside createPresenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ComicChapterPresenterFactory implements Factory<ComicChapterPresenter> {
    /**
     * Stays unread until get runs; whatever each provider returns at that moment goes into the new
     * presenter.
     */
    private final Provider<ComicChapterListRepository> repositoryProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public ComicChapterPresenterFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.repositoryProvider = repositoryProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public ComicChapterPresenter get() {
        // Delegates to the static method, so instance callers and static callers go through the
        // same construction path.
        return createPresenter(repositoryProvider, subscribeScheduler, observeScheduler);
    }

    public static ComicChapterPresenter createPresenter(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // The first Scheduler becomes the subscribe scheduler and the second the observe
        // scheduler; since both have one type, only their position tells them apart.
        return new ComicChapterPresenter(
                repositoryProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static ComicChapterPresenterFactory newFactory(
            Provider<ComicChapterListRepository> repositoryProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        return new ComicChapterPresenterFactory(repositoryProvider, subscribeScheduler, observeScheduler);
    }
}
