/*
 * Dagger factory for the ComicChapterRepository. get() pulls a ChapterApi and two Schedulers from
 * their providers and hands them to ComicAlbumModule.provideChapterLoader, which builds a new
 * repository on each call. The static create and provideChapterLoader methods offer the same path
 * without an instance, and proxyProvideChapterLoader rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ChapterLoaderProvider implements Factory<ComicChapterRepository> {
    /**
     * Module that does the construction; the factory only calls it and never changes it.
     */
    private final ComicAlbumModule module;
    private final Provider<ChapterApi> chapterApiProvider;
    /**
     * Subscribe-side scheduler. Both schedulers share the Scheduler type, so only the argument
     * order in each call below keeps subscribe and observe apart.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    public ChapterLoaderProvider(ComicAlbumModule module,
                                 Provider<ChapterApi> chapterApiProvider,
                                 Provider<Scheduler> subscribeSchedulerProvider,
                                 Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.chapterApiProvider = chapterApiProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public ComicChapterRepository get() {
        // Routes through the static method so instance and static callers produce repositories
        // identically.
        return provideChapterLoader(module, chapterApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static ComicChapterRepository provideChapterLoader(ComicAlbumModule module,
                                                              Provider<ChapterApi> chapterApiProvider,
                                                              Provider<Scheduler> subscribeSchedulerProvider,
                                                              Provider<Scheduler> observeSchedulerProvider) {
        // Providers are resolved at the moment of each call, not when the factory is built, so the
        // factory can exist before its dependencies are ready.
        return proxyProvideChapterLoader(module, chapterApiProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static ChapterLoaderProvider create(ComicAlbumModule module,
                                               Provider<ChapterApi> chapterApiProvider,
                                               Provider<Scheduler> subscribeSchedulerProvider,
                                               Provider<Scheduler> observeSchedulerProvider) {
        // Stores the references only; no repository is created until get() runs.
        return new ChapterLoaderProvider(module, chapterApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static ComicChapterRepository proxyProvideChapterLoader(ComicAlbumModule instance,
                                                                 ChapterApi chapterApi,
                                                                 Scheduler subscribeScheduler,
                                                                 Scheduler observeScheduler) {
        // A null from the module triggers a NullPointerException with this message instead of an
        // injected null.
        return Preconditions.checkNotNull(instance.provideChapterLoader(chapterApi, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
