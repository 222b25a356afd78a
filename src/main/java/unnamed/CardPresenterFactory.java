package unnamed;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardPresenter2. get() delegates to createInstance, so every call yields a new presenter
 * with its CardResult transformers already set.
 * <p>
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardPresenter when the repository is a UgcRepository.
 */
public final class CardPresenterFactory<Repository> implements Factory<BaseCardFeedPresenter> {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final Provider<Repository> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    @Override
    public BaseCardFeedPresenter get() {
        return createInstance();
    }

    public CardPresenterFactory(Provider<Repository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Reads the repository once: a UgcRepository gives a CardPresenter, a ChannelNewsListRepository
     * a CardPresenter2.
     */
    public BaseCardFeedPresenter createInstance() {
        Repository repository = presenterProvider.get();
        if (repository instanceof UgcRepository) {
            return newInstance(InstanceFactory.create((UgcRepository) repository), ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
        }
        return provideInstance(InstanceFactory.create((ChannelNewsListRepository) repository), ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardPresenter2 provideInstance(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        CardPresenter2 instance = new CardPresenter2(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Reads each provider once per call, in constructor order: repository, subscribe scheduler,
     * observe scheduler.
     */
    public static CardPresenter newInstance(Provider<UgcRepository> repositoryProvider,
        Provider<Scheduler> subscribeSchedulerProvider,
        Provider<Scheduler> observeSchedulerProvider,
        Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        CardPresenter instance = new CardPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // Transformers are injected only after construction, so the constructor must not depend on
        // them.
        CardPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     * Static entry point that wraps the four providers without reading them.
     */
    public static <Repository> CardPresenterFactory<Repository> create(Provider<Repository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardPresenterFactory<>(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
