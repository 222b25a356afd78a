package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardPresenter2. b() delegates to createInstance, so every call yields a new presenter
 * with its CardResult transformers already set.
 */
public final class CardPresenterFactory implements Factory {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final Provider<ChannelNewsListRepository> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public CardPresenterFactory(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardPresenter2 createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardPresenter2 provideInstance(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        CardPresenter2 instance = new CardPresenter2(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static CardPresenterFactory create(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
