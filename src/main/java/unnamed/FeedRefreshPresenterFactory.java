/*
 * Builds FeedRefreshPresenterWithTransformers instances from a repository provider, io and
 * main-thread scheduler providers and a TalkFeedResult transformer set provider. get() forwards to
 * createPresenter, which reads each provider once, constructs the presenter and then applies the
 * transformers through FeedRefreshPresenterInjector. Every get() therefore yields a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class FeedRefreshPresenterFactory implements Factory<FeedRefreshPresenterWithTransformers> {
    private final Provider<TalkFeedRepository> apiProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider;

    public FeedRefreshPresenterFactory(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        this.apiProvider = apiProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FeedRefreshPresenterWithTransformers get() {
        return createPresenter(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static FeedRefreshPresenterWithTransformers createPresenter(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        // The io scheduler precedes the main-thread scheduler here, matching the constructor. The
        // compiler cannot catch a swap, since both have the same type.
        FeedRefreshPresenterWithTransformers instance = new FeedRefreshPresenterWithTransformers(apiProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are applied only once the instance exists.
        FeedRefreshPresenterInjector.setTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Stores the providers unread; they are first read inside get().
     */
    public static FeedRefreshPresenterFactory create(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>> transformersProvider) {
        return new FeedRefreshPresenterFactory(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
