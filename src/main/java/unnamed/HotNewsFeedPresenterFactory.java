/*
 * Dagger-style factory for HotNewsFeedPresenter. On each get it resolves its four providers in
 * order. The loader and the subscribe and observe schedulers go into the constructor, and then the
 * CardResult transformer set is applied through HotNewsFeedPresenterInjector. Because injection
 * follows construction, the presenter has no transformers from this factory while its constructor
 * runs. create only stores the providers; nothing is resolved until get.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class HotNewsFeedPresenterFactory implements Factory {
	private final Provider<HotNewsLoader> loaderProvider;

	private final Provider<Scheduler> subscribeSchedulerProvider;

	private final Provider<Scheduler> observeSchedulerProvider;

	private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

	public HotNewsFeedPresenterFactory(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsFeedPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static HotNewsFeedPresenter newInstance(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
		// Every provider is resolved again on each call, so each get builds a new presenter, even
		// if the providers return shared objects.
		HotNewsFeedPresenter presenter = new HotNewsFeedPresenter(loaderProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
		// A presenter built with new instead of through this factory gets no transformers unless
		// setTransformers is called on it.
		HotNewsFeedPresenterInjector.injectTransformers(presenter, transformersProvider.get());
		return presenter;
	}

	public static HotNewsFeedPresenterFactory create(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
		return new HotNewsFeedPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
