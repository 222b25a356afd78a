package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;

/**
 * Builds an FmRefreshPresenter from five presenters: card list, channel item list, channel item,
 * card, and ChannelCardPresenter.
 */
public final class FmRefreshPresenterFactory implements iby {
    private final ids<CardListPresenter3> cardListPresenterProvider;
    private final ids<ChannelItemListPresenter> channelItemListPresenterProvider;
    private final ids<ChannelItemPresenter> channelItemPresenterProvider;
    private final ids<CardPresenter3> cardPresenterProvider;
    private final ids<ChannelCardPresenter> presenterFactoryProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public FmRefreshPresenterFactory(ids<CardListPresenter3> cardListPresenterProvider, ids<ChannelItemListPresenter> channelItemListPresenterProvider, ids<ChannelItemPresenter> channelItemPresenterProvider, ids<CardPresenter3> cardPresenterProvider, ids<ChannelCardPresenter> presenterFactoryProvider) {
        this.cardListPresenterProvider = cardListPresenterProvider;
        this.channelItemListPresenterProvider = channelItemListPresenterProvider;
        this.channelItemPresenterProvider = channelItemPresenterProvider;
        this.cardPresenterProvider = cardPresenterProvider;
        this.presenterFactoryProvider = presenterFactoryProvider;
    }

    public FmRefreshPresenter get() {
        return createPresenter(cardListPresenterProvider, channelItemListPresenterProvider, channelItemPresenterProvider, cardPresenterProvider, presenterFactoryProvider);
    }

    public static FmRefreshPresenter createPresenter(ids<CardListPresenter3> cardListPresenterProvider, ids<ChannelItemListPresenter> channelItemListPresenterProvider, ids<ChannelItemPresenter> channelItemPresenterProvider, ids<CardPresenter3> cardPresenterProvider, ids<ChannelCardPresenter> presenterFactoryProvider) {
        // All five providers are resolved on every call, in constructor argument order, with no
        // injection step afterwards.
        FmRefreshPresenter instance = new FmRefreshPresenter(cardListPresenterProvider.b(), channelItemListPresenterProvider.b(), channelItemPresenterProvider.b(), cardPresenterProvider.b(), presenterFactoryProvider.b());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() or b() is called.
     */
    public static FmRefreshPresenterFactory of(ids<CardListPresenter3> cardListPresenterProvider, ids<ChannelItemListPresenter> channelItemListPresenterProvider, ids<ChannelItemPresenter> channelItemPresenterProvider, ids<CardPresenter3> cardPresenterProvider, ids<ChannelCardPresenter> presenterFactoryProvider) {
        return new FmRefreshPresenterFactory(cardListPresenterProvider, channelItemListPresenterProvider, channelItemPresenterProvider, cardPresenterProvider, presenterFactoryProvider);
    }
}
