package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds HotNewsFeedPresenter instances and injects their CardResult transformers.
 */
public final class HotNewsFeedPresenterFactory implements iby {
	private final ids<HotNewsLoader> loaderProvider;

	private final ids<Scheduler> subscribeSchedulerProvider;

	private final ids<Scheduler> observeSchedulerProvider;

	private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

	public HotNewsFeedPresenterFactory(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsFeedPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Transformers are set after the constructor returns, so the constructor runs without them.
     * Each call builds a new presenter.
     */
    public static HotNewsFeedPresenter newInstance(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
		HotNewsFeedPresenter presenter = new HotNewsFeedPresenter(loaderProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
		HotNewsFeedPresenterInjector.injectTransformers(presenter, transformersProvider.b());
		return presenter;
	}

	/**
	 * Only stores the providers; none is read until get().
	 */
	public static HotNewsFeedPresenterFactory create(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
		return new HotNewsFeedPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
