/*
 * Builds FeedPresenterWithTransformers instances from a repository provider, two scheduler
 * providers and a provider of TalkFeedResult transformer sets. get() delegates to createPresenter,
 * which reads each provider once, constructs the presenter and then applies the transformers
 * through FeedPresenterInjector. Because each get() constructs anew, callers never share a
 * presenter through this factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class FeedPresenterFactory implements Factory<FeedPresenterWithTransformers> {
    private final Provider<TalkFeedRepository> apiProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider;

    public FeedPresenterFactory(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        this.apiProvider = apiProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FeedPresenterWithTransformers get() {
        return createPresenter(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static FeedPresenterWithTransformers createPresenter(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        // Scheduler order must match the constructor, io first, then main thread; both are
        // Scheduler, so a swap would compile unnoticed.
        FeedPresenterWithTransformers instance = new FeedPresenterWithTransformers(apiProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are set after construction, never passed to the constructor.
        FeedPresenterInjector.setTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers; nothing is read until get().
     */
    public static FeedPresenterFactory create(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        return new FeedPresenterFactory(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
