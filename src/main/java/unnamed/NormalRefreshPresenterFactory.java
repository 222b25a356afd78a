/*
 * Dagger-style factory for NormalRefreshPresenter. get() and getRefreshPresenter() both go through
 * the static provideNormalRefreshPresenter, which asks all five providers for a value on every
 * call and builds a new presenter from them, so two calls give two presenters unless this factory
 * is wrapped in a caching provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

/**
 * Builds a NormalRefreshPresenter from five providers, in this order: PagedCardPresenter,
 * CardListPresenter2, CardDetailPresenter, CardPresenter2, CardFeedPresenter. Go by each field's
 * type parameter.
 */
public final class NormalRefreshPresenterFactory implements Factory {
    private final Provider<PagedCardPresenter> channelProvider;

    private final Provider<CardListPresenter2> networkProvider;

    private final Provider<CardDetailPresenter> storageProvider;

    private final Provider<CardPresenter2> schedulerProvider;

    private final Provider<CardFeedPresenter> listenerProvider;

    /**
     * Stores the providers as given with no null check, so a missing provider fails only when
     * get() is called.
     */
    public NormalRefreshPresenterFactory(
            Provider<PagedCardPresenter> channelProvider,
            Provider<CardListPresenter2> networkProvider,
            Provider<CardDetailPresenter> storageProvider,
            Provider<CardPresenter2> schedulerProvider,
            Provider<CardFeedPresenter> listenerProvider) {
        this.channelProvider = channelProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        return getRefreshPresenter();
    }

    public NormalRefreshPresenter getRefreshPresenter() {
        return provideNormalRefreshPresenter(channelProvider, networkProvider, storageProvider, schedulerProvider, listenerProvider);
    }

    /**
     * Arguments are evaluated left to right, so if one provider throws, the providers after it are
     * never asked.
     */
    public static NormalRefreshPresenter provideNormalRefreshPresenter(
            Provider<PagedCardPresenter> channelProvider,
            Provider<CardListPresenter2> networkProvider,
            Provider<CardDetailPresenter> storageProvider,
            Provider<CardPresenter2> schedulerProvider,
            Provider<CardFeedPresenter> listenerProvider) {
        // Each provider's get() runs once per build, in the order the presenter constructor expects.
        return new NormalRefreshPresenter(
                channelProvider.get(),
                networkProvider.get(),
                storageProvider.get(),
                schedulerProvider.get(),
                listenerProvider.get());
    }

    /**
     * Static counterpart of the constructor; it queries nothing.
     */
    public static NormalRefreshPresenterFactory create(
            Provider<PagedCardPresenter> channelProvider,
            Provider<CardListPresenter2> networkProvider,
            Provider<CardDetailPresenter> storageProvider,
            Provider<CardPresenter2> schedulerProvider,
            Provider<CardFeedPresenter> listenerProvider) {
        return new NormalRefreshPresenterFactory(
                channelProvider,
                networkProvider,
                storageProvider,
                schedulerProvider,
                listenerProvider);
    }
}
