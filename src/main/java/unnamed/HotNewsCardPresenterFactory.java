/*
 * Dagger-style factory for HotNewsCardPresenter. On each get it resolves its four providers in
 * order. The loader and the subscribe and observe schedulers go into the constructor, and then the
 * transformer set is applied through HotNewsCardPresenterInjector. Because injection follows
 * construction, the presenter has no CardBatch transformers from this factory while its
 * constructor runs. create only stores the providers; nothing is resolved until get.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class HotNewsCardPresenterFactory implements Factory {
	private final Provider<HotNewsLoader> loaderProvider;

	private final Provider<Scheduler> subscribeSchedulerProvider;

	private final Provider<Scheduler> observeSchedulerProvider;

	private final Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

	public HotNewsCardPresenterFactory(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsCardPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static HotNewsCardPresenter newInstance(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
		// Every provider is resolved again on each call, so each get builds a new presenter, even
		// if the providers hand back shared objects.
		HotNewsCardPresenter presenter = new HotNewsCardPresenter(loaderProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
		// A presenter built with new rather than through this factory gets no transformers unless
		// setTransformers is called on it.
		HotNewsCardPresenterInjector.injectTransformers(presenter, transformersProvider.get());
		return presenter;
	}

	public static HotNewsCardPresenterFactory create(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
		return new HotNewsCardPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
