package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

/**
 * Builds a NormalRefreshPresenter from five providers, in this order: CardRefreshPresenter,
 * CardListPresenter2, CardDetailPresenter, CardPresenter2, CardFeedPresenter. Go by each field's
 * type parameter.
 */
public final class NormalRefreshPresenterFactory implements iby {
    private final ids<CardRefreshPresenter> channelProvider;

    private final ids<CardListPresenter2> networkProvider;

    private final ids<CardDetailPresenter> storageProvider;

    private final ids<CardPresenter2> schedulerProvider;

    private final ids<CardFeedPresenter> listenerProvider;

    public NormalRefreshPresenterFactory(
            ids<CardRefreshPresenter> channelProvider,
            ids<CardListPresenter2> networkProvider,
            ids<CardDetailPresenter> storageProvider,
            ids<CardPresenter2> schedulerProvider,
            ids<CardFeedPresenter> listenerProvider) {
        this.channelProvider = channelProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object b() {
        // Each call constructs a new NormalRefreshPresenter, and nothing here keeps it.
        return getRefreshPresenter();
    }

    public NormalRefreshPresenter getRefreshPresenter() {
        return provideNormalRefreshPresenter(channelProvider, networkProvider, storageProvider, schedulerProvider, listenerProvider);
    }

    public static NormalRefreshPresenter provideNormalRefreshPresenter(
            ids<CardRefreshPresenter> channelProvider,
            ids<CardListPresenter2> networkProvider,
            ids<CardDetailPresenter> storageProvider,
            ids<CardPresenter2> schedulerProvider,
            ids<CardFeedPresenter> listenerProvider) {
        // Each provider's b() runs once per build, in the order the presenter constructor expects.
        return new NormalRefreshPresenter(
                channelProvider.b(),
                networkProvider.b(),
                storageProvider.b(),
                schedulerProvider.b(),
                listenerProvider.b());
    }

    /**
     * Only wraps the constructor and keeps the same argument order.
     */
    public static NormalRefreshPresenterFactory create(
            ids<CardRefreshPresenter> channelProvider,
            ids<CardListPresenter2> networkProvider,
            ids<CardDetailPresenter> storageProvider,
            ids<CardPresenter2> schedulerProvider,
            ids<CardFeedPresenter> listenerProvider) {
        return new NormalRefreshPresenterFactory(
                channelProvider,
                networkProvider,
                storageProvider,
                schedulerProvider,
                listenerProvider);
    }
}
