/*
 * Dagger factory that gets a UseCaseRunner from ComicAlbumModule.provideChapterRefresher, giving
 * it a ChapterApi and two schedulers read from providers on each get. The module is held directly
 * rather than through a provider, and the result is checked for null before it is returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ProvidedRepositoryFactory implements Factory<UseCaseRunner> {
    private final ComicAlbumModule module;
    private final Provider<ChapterApi> sourceProvider;
    private final Provider<Scheduler> subscribeScheduler;
    private final Provider<Scheduler> observeScheduler;

    public ProvidedRepositoryFactory(
            ComicAlbumModule module,
            Provider<ChapterApi> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public UseCaseRunner get() {
        return provideFromProviders(module, sourceProvider, subscribeScheduler, observeScheduler);
    }

    public static UseCaseRunner provideFromProviders(
            ComicAlbumModule module,
            Provider<ChapterApi> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Each provider is read once per call, and the plain values are then passed to
        // provideNonNull.
        return provideNonNull(module, sourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    public static ProvidedRepositoryFactory create(
            ComicAlbumModule module,
            Provider<ChapterApi> sourceProvider,
            Provider<Scheduler> subscribeScheduler,
            Provider<Scheduler> observeScheduler) {
        // Stores the module and the providers without calling any of them.
        return new ProvidedRepositoryFactory(module, sourceProvider, subscribeScheduler, observeScheduler);
    }

    public static UseCaseRunner provideNonNull(
            ComicAlbumModule module, ChapterApi source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
        // the module returns null, so callers never receive null.
        return Preconditions.checkNotNull(module.provideChapterRefresher(source, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
