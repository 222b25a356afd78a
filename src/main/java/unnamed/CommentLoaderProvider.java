/*
 * Dagger factory that supplies a CommentRefreshUseCase via
 * ComicAlbumModule.provideCommentRefresher. Each get() resolves a CommentApi and two schedulers,
 * then asks the module, which wraps that API in a new use case. The static create and
 * provideCommentRefresher mirror the path without an instance. The proxy method turns a null
 * result into an exception.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentLoaderProvider implements Factory<CommentRefreshUseCase> {
    /**
     * Same module instance serves every get(); each call still yields a new use case.
     */
    private final ComicAlbumModule module;
    private final Provider<CommentApi> commentApiProvider;
    /**
     * Subscribe-side scheduler. Both schedulers share one type, so keeping subscribe before
     * observe in every call is what keeps threading correct.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    public CommentLoaderProvider(ComicAlbumModule module,
                                 Provider<CommentApi> commentApiProvider,
                                 Provider<Scheduler> subscribeSchedulerProvider,
                                 Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.commentApiProvider = commentApiProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CommentRefreshUseCase get() {
        // Routes through the static method so both entry points build identically.
        return provideCommentRefresher(module, commentApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CommentRefreshUseCase provideCommentRefresher(ComicAlbumModule module,
                                                                Provider<CommentApi> commentApiProvider,
                                                                Provider<Scheduler> subscribeSchedulerProvider,
                                                                Provider<Scheduler> observeSchedulerProvider) {
        // The CommentApi resolved here is the one the module wraps, so a provider that is not
        // scoped gives each use case its own API object.
        return proxyProvideCommentRefresher(module, commentApiProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CommentLoaderProvider create(ComicAlbumModule module,
                                               Provider<CommentApi> commentApiProvider,
                                               Provider<Scheduler> subscribeSchedulerProvider,
                                               Provider<Scheduler> observeSchedulerProvider) {
        // Holds the references only; no use case exists until get() runs.
        return new CommentLoaderProvider(module, commentApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CommentRefreshUseCase proxyProvideCommentRefresher(ComicAlbumModule instance,
                                                                     CommentApi commentApi,
                                                                     Scheduler subscribeScheduler,
                                                                     Scheduler observeScheduler) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCommentRefresher(commentApi, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
