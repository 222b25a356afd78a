package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds HotNewsListPresenter instances and injects their list transformers.
 */
public final class HotNewsListPresenterFactory implements iby {
	private final ids<HotNewsLoader> loaderProvider;

	private final ids<Scheduler> subscribeSchedulerProvider;

	private final ids<Scheduler> observeSchedulerProvider;

	private final ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

	public HotNewsListPresenterFactory(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsListPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Transformers are set after the constructor returns, so the constructor runs without them.
     * Each call builds a new presenter.
     */
    public static HotNewsListPresenter newInstance(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		HotNewsListPresenter presenter = new HotNewsListPresenter(loaderProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
		HotNewsListPresenterInjector.injectTransformers(presenter, transformersProvider.b());
		return presenter;
	}

	/**
	 * Only stores the providers; none is read until get().
	 */
	public static HotNewsListPresenterFactory create(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		return new HotNewsListPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
