/*
 * Dagger factory that builds an AlbumFetcher through ComicAlbumModule.provideAlbumFetcher. It
 * keeps providers rather than resolved objects, so every get() fetches the repository and both
 * schedulers again and asks the module for a new fetcher. The static create builds the factory
 * itself, provideAlbumFetcher runs the same path without an instance, and the proxy method
 * enforces that the module's result is not null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class AlbumFetcherProvider implements Factory<AlbumFetcher> {
    /**
     * Module that performs the actual construction; the same instance serves every get() this
     * factory handles.
     */
    private final ComicAlbumModule module;
    private final Provider<ComicChapterListRepository> chapterListRepositoryProvider;
    /**
     * Subscribe-side scheduler. It and the observe-side one are both plain Scheduler, so only
     * their position in each call keeps them apart; swapping them would compile and silently
     * change which thread does the work.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    public AlbumFetcherProvider(ComicAlbumModule module,
                                Provider<ComicChapterListRepository> chapterListRepositoryProvider,
                                Provider<Scheduler> subscribeSchedulerProvider,
                                Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.chapterListRepositoryProvider = chapterListRepositoryProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public AlbumFetcher get() {
        // Delegates to the static path so instance and static callers build fetchers the same way.
        return provideAlbumFetcher(module, chapterListRepositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static AlbumFetcher provideAlbumFetcher(ComicAlbumModule module,
                                                  Provider<ComicChapterListRepository> chapterListRepositoryProvider,
                                                  Provider<Scheduler> subscribeSchedulerProvider,
                                                  Provider<Scheduler> observeSchedulerProvider) {
        // Each provider is dereferenced here, once per call, so no dependency is resolved until a
        // fetcher is actually requested.
        return proxyProvideAlbumFetcher(module, chapterListRepositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static AlbumFetcherProvider create(ComicAlbumModule module,
                                              Provider<ComicChapterListRepository> chapterListRepositoryProvider,
                                              Provider<Scheduler> subscribeSchedulerProvider,
                                              Provider<Scheduler> observeSchedulerProvider) {
        // Only stores the four references; nothing is resolved or built until get() runs.
        return new AlbumFetcherProvider(module, chapterListRepositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static AlbumFetcher proxyProvideAlbumFetcher(ComicAlbumModule instance,
                                                       ComicChapterListRepository chapterListRepository,
                                                       Scheduler subscribeScheduler,
                                                       Scheduler observeScheduler) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // rather than letting a null fetcher be injected.
        return Preconditions.checkNotNull(instance.provideAlbumFetcher(chapterListRepository, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
