/*
 * Dagger factory that supplies a UseCaseRunner. Each get() resolves a ChapterApi and the subscribe
 * and observe schedulers, then asks ComicAlbumModule.provideChapterRefresher for a new runner. The
 * static provideChapterRefresher and create mirror that path for callers without an instance. The
 * proxy method is the single point where a null runner is turned into an exception.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ChapterRefresherProvider implements Factory<UseCaseRunner> {
    /**
     * Shared module reference; each runner it returns is a separate object.
     */
    private final ComicAlbumModule module;
    private final Provider<ChapterApi> chapterApiProvider;
    /**
     * Subscribe-side scheduler. It must stay before the observe-side one in every call, since both
     * are Scheduler and a swap would go unnoticed by the compiler.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    public ChapterRefresherProvider(ComicAlbumModule module,
                                    Provider<ChapterApi> chapterApiProvider,
                                    Provider<Scheduler> subscribeSchedulerProvider,
                                    Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.chapterApiProvider = chapterApiProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public UseCaseRunner get() {
        // Forwards to the static method so both entry points build runners the same way.
        return provideChapterRefresher(module, chapterApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static UseCaseRunner provideChapterRefresher(ComicAlbumModule module,
                                                        Provider<ChapterApi> chapterApiProvider,
                                                        Provider<Scheduler> subscribeSchedulerProvider,
                                                        Provider<Scheduler> observeSchedulerProvider) {
        // Resolution happens per call, so a provider that is not scoped hands each runner its own
        // ChapterApi.
        return proxyProvideChapterRefresher(module, chapterApiProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static ChapterRefresherProvider create(ComicAlbumModule module,
                                                  Provider<ChapterApi> chapterApiProvider,
                                                  Provider<Scheduler> subscribeSchedulerProvider,
                                                  Provider<Scheduler> observeSchedulerProvider) {
        // Keeps the references only; nothing is built until get() is called.
        return new ChapterRefresherProvider(module, chapterApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static UseCaseRunner proxyProvideChapterRefresher(ComicAlbumModule instance,
                                                             ChapterApi chapterApi,
                                                             Scheduler subscribeScheduler,
                                                             Scheduler observeScheduler) {
        // Throws a NullPointerException carrying this message when the module yields null, so no
        // null runner is injected.
        return Preconditions.checkNotNull(instance.provideChapterRefresher(chapterApi, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
