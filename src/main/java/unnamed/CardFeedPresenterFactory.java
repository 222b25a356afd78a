/*
 * Supplies CardFeedPresenter objects to dependency injection from four providers: the repository,
 * the io and main schedulers, and a ChannelItem transformer set. The instance methods only forward
 * the stored providers to the static provideInstance. That method reads each provider once per
 * call, constructs the presenter and then hands the set to CardFeedPresenterInjector.
 * provideInstance can also be called without any factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardFeedPresenter. get() delegates to createInstance, so every call yields a new presenter
 * with its transformers already set.
 */
public final class CardFeedPresenterFactory implements Factory {
    /**
     * Yields the ChannelNewsListRepository, which is the presenter's first constructor argument,
     * whatever the field name suggests.
     */
    private final Provider<ChannelNewsListRepository> presenterProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    /**
     * Returns Object because the raw Factory type is implemented, so callers must cast the result
     * to CardFeedPresenter.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    public CardFeedPresenterFactory(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardFeedPresenter createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardFeedPresenter provideInstance(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // Providers are read left to right: repository, io scheduler, then main scheduler. The
        // transformer set is read only after the constructor returns.
        CardFeedPresenter instance = new CardFeedPresenter(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are set once construction has finished, so the presenter holds none while
        // its own constructor runs.
        CardFeedPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     */
    public static CardFeedPresenterFactory create(Provider<ChannelNewsListRepository> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new CardFeedPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
