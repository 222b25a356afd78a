/*
 * Builds CardFeedPresenterWithTransformers instances from four providers. get() forwards to
 * createPresenter, which reads the repository and the two schedulers, constructs the presenter and
 * then applies the transformer set through the injector. Every get() reads the providers again and
 * calls the constructor, so each call yields a new presenter. Whether the repository, schedulers
 * or set are shared depends only on what the providers return.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardFeedPresenterWithTransformersFactory implements Factory<CardFeedPresenterWithTransformers> {
    private final Provider<TalkFeedRepository> apiProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public CardFeedPresenterWithTransformersFactory(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.apiProvider = apiProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardFeedPresenterWithTransformers get() {
        return createPresenter(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardFeedPresenterWithTransformers createPresenter(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // The io scheduler must come before the main-thread scheduler, as the constructor expects.
        // Both are Scheduler, so swapping the two providers would still compile.
        CardFeedPresenterWithTransformers instance = new CardFeedPresenterWithTransformers(apiProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are applied only after construction, so the constructor runs without them.
        CardFeedPresenterWithTransformersInjector.setTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Stores the providers without reading any of them; they are first read when get() is called.
     */
    public static CardFeedPresenterWithTransformersFactory create(Provider<TalkFeedRepository> apiProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardFeedPresenterWithTransformersFactory(apiProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
