package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardDetailPresenter. b() delegates to createInstance, so every call yields a new
 * presenter with its transformers already set.
 */
public final class CardDetailPresenterFactory implements Factory {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final Provider<ChannelNewsListRepository> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public CardDetailPresenterFactory(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardDetailPresenter createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardDetailPresenter provideInstance(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        CardDetailPresenter instance = new CardDetailPresenter(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardDetailPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static CardDetailPresenterFactory create(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new CardDetailPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
