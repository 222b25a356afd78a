package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds HotNewsPresenter instances and injects their transformers.
 */
public final class HotNewsPresenterFactory implements iby {
	private final ids<HotNewsLoader> loaderProvider;

	private final ids<Scheduler> subscribeSchedulerProvider;

	private final ids<Scheduler> observeSchedulerProvider;

	private final ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

	public HotNewsPresenterFactory(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Transformers are set after the constructor returns, so the constructor runs without them.
     * Each call builds a new presenter.
     */
    public static HotNewsPresenter newInstance(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		HotNewsPresenter presenter = new HotNewsPresenter(loaderProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
		HotNewsPresenterInjector.injectTransformers(presenter, transformersProvider.b());
		return presenter;
	}

	/**
	 * Only stores the providers; none is read until get().
	 */
	public static HotNewsPresenterFactory create(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		return new HotNewsPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
