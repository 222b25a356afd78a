package unnamed;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import com.wellatro.news.data.card.Card;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardDetailPresenter. get() delegates to createInstance, so every call yields a new
 * presenter with its transformers already set.
 * <p>
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardDetailPresenter. The repository is a ChannelNewsListRepository (ChannelItem transformers)
 * or a UgcRepository (CardListResult&lt;Card&gt; transformers).
 */
public final class CardDetailPresenterFactory<Repository, Response> implements Factory<CardDetailPresenter> {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final Provider<Repository> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider;

    @Override
    public CardDetailPresenter get() {
        return createInstance();
    }

    public CardDetailPresenterFactory(Provider<Repository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Reads the repository once and builds the presenter for its kind.
     */
    @SuppressWarnings("unchecked")
    public CardDetailPresenter createInstance() {
        Repository repository = presenterProvider.get();
        if (repository instanceof UgcRepository) {
            return newInstance(InstanceFactory.create((UgcRepository) repository), ioSchedulerProvider, mainSchedulerProvider, (Provider) transformersProvider);
        }
        return provideInstance(InstanceFactory.create((ChannelNewsListRepository) repository), ioSchedulerProvider, mainSchedulerProvider, (Provider) transformersProvider);
    }

    public static CardDetailPresenter provideInstance(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        CardDetailPresenter instance = new CardDetailPresenter(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardDetailPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Reads each provider once per call, in constructor order: repository, subscribe scheduler,
     * observe scheduler.
     */
    public static CardDetailPresenter newInstance(Provider<UgcRepository> repositoryProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
        CardDetailPresenter instance = new CardDetailPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // Transformers are set only after the constructor returns, so the constructor must not depend
        // on them.
        CardDetailPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     * Static entry point that wraps the four providers without reading them.
     */
    public static <Repository, Response> CardDetailPresenterFactory<Repository, Response> create(Provider<Repository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider) {
        return new CardDetailPresenterFactory<>(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
