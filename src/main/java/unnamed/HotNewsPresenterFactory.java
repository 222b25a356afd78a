/*
 * Dagger-style factory for HotNewsPresenter. On each get it resolves its four providers in order.
 * The loader and the subscribe and observe schedulers go into the constructor, and then the
 * ChannelItem transformer set is applied through HotNewsPresenterInjector. The constructor
 * therefore runs before any transformers from this factory are set. create only stores the
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class HotNewsPresenterFactory implements Factory {
	private final Provider<HotNewsLoader> loaderProvider;

	private final Provider<Scheduler> subscribeSchedulerProvider;

	private final Provider<Scheduler> observeSchedulerProvider;

	private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

	public HotNewsPresenterFactory(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {

		this.loaderProvider = loaderProvider;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		this.transformersProvider = transformersProvider;
	}

    public HotNewsPresenter get() {
        return newInstance(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static HotNewsPresenter newInstance(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		// Every provider is resolved again per call, so each get builds a separate presenter.
		HotNewsPresenter presenter = new HotNewsPresenter(loaderProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
		// A presenter built with new instead of through this factory gets no transformers unless
		// setTransformers is called on it.
		HotNewsPresenterInjector.injectTransformers(presenter, transformersProvider.get());
		return presenter;
	}

	public static HotNewsPresenterFactory create(Provider<HotNewsLoader> loaderProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
		return new HotNewsPresenterFactory(loaderProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
	}
}
