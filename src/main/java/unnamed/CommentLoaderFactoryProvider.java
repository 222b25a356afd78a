/*
 * Dagger factory that supplies a CommentLoadUseCase via ComicAlbumModule.provideCommentLoader.
 * Every get() resolves a CommentApi and the subscribe and observe schedulers from providers and
 * asks the module for a new use case. The static provideCommentLoader and create methods repeat
 * that path without an instance. A null from the module is rejected in the proxy method.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentLoaderFactoryProvider implements Factory<CommentLoadUseCase> {
    /**
     * Module reference used for every build; the factory never changes it.
     */
    private final ComicAlbumModule module;
    private final Provider<CommentApi> commentApiProvider;
    /**
     * Subscribe-side scheduler. Only argument position separates it from the observe-side one,
     * since both are Scheduler, so the order in each call below must be kept.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    public CommentLoaderFactoryProvider(ComicAlbumModule module,
                                        Provider<CommentApi> commentApiProvider,
                                        Provider<Scheduler> subscribeSchedulerProvider,
                                        Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.commentApiProvider = commentApiProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CommentLoadUseCase get() {
        // Forwards to the static path so instance and static callers behave alike.
        return provideCommentLoader(module, commentApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CommentLoadUseCase provideCommentLoader(ComicAlbumModule module,
                                                         Provider<CommentApi> commentApiProvider,
                                                         Provider<Scheduler> subscribeSchedulerProvider,
                                                         Provider<Scheduler> observeSchedulerProvider) {
        // All three providers are dereferenced on each call, in argument order, before the module
        // is asked for the use case.
        return proxyProvideCommentLoader(module, commentApiProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CommentLoaderFactoryProvider create(ComicAlbumModule module,
                                                      Provider<CommentApi> commentApiProvider,
                                                      Provider<Scheduler> subscribeSchedulerProvider,
                                                      Provider<Scheduler> observeSchedulerProvider) {
        // Stores references only; nothing is resolved until get().
        return new CommentLoaderFactoryProvider(module, commentApiProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CommentLoadUseCase proxyProvideCommentLoader(ComicAlbumModule instance,
                                                              CommentApi commentApi,
                                                              Scheduler subscribeScheduler,
                                                              Scheduler observeScheduler) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCommentLoader(commentApi, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
