package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds HotNewsCardPresenter instances and injects their CardBatch transformers.
 */
public final class HotNewsCardPresenterFactory implements iby {
	private final ids<HotNewsLoader> loaderProvider;

	private final ids<Scheduler> subscribeSchedulerProvider;

	private final ids<Scheduler> observeSchedulerProvider;

	private final ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

	public HotNewsCardPresenterFactory(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsCardPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Transformers are set after the constructor returns, so the constructor runs without them.
     * Each call builds a new presenter.
     */
    public static HotNewsCardPresenter newInstance(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
		HotNewsCardPresenter presenter = new HotNewsCardPresenter(loaderProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
		HotNewsCardPresenterInjector.injectTransformers(presenter, transformersProvider.b());
		return presenter;
	}

	/**
	 * Only stores the providers; none is read until get().
	 */
	public static HotNewsCardPresenterFactory create(ids<HotNewsLoader> loaderProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
		return new HotNewsCardPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
