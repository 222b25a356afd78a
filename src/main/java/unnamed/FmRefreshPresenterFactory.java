/*
 * Dagger factory that builds FmRefreshPresenter from five presenters: card list, channel item
 * list, channel item, card, and channel card. The providers are held until get(), which resolves
 * them in that order and passes them positionally to the constructor. Every get() creates a new
 * FmRefreshPresenter; in DaggerChannelComponent both this factory and each sub-presenter provider
 * are DoubleCheck-wrapped, so the sub-presenters are the component's shared ones.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;

public final class FmRefreshPresenterFactory implements Factory {
    /**
     * Supplies the CardListPresenter3, which works on CardBatch transformers.
     */
    private final Provider<CardListPresenter3> cardListPresenterProvider;
    private final Provider<ChannelItemListPresenter> channelItemListPresenterProvider;
    /**
     * Supplies the ChannelItemPresenter, which uses the feed transformer set.
     */
    private final Provider<ChannelItemPresenter> channelItemPresenterProvider;
    private final Provider<CardPresenter3> cardPresenterProvider;
    /**
     * Despite the field name, this yields a ChannelCardPresenter instance, not a factory.
     */
    private final Provider<ChannelCardPresenter> presenterFactoryProvider;

    public FmRefreshPresenterFactory(Provider<CardListPresenter3> cardListPresenterProvider, Provider<ChannelItemListPresenter> channelItemListPresenterProvider, Provider<ChannelItemPresenter> channelItemPresenterProvider, Provider<CardPresenter3> cardPresenterProvider, Provider<ChannelCardPresenter> presenterFactoryProvider) {
        this.cardListPresenterProvider = cardListPresenterProvider;
        this.channelItemListPresenterProvider = channelItemListPresenterProvider;
        this.channelItemPresenterProvider = channelItemPresenterProvider;
        this.cardPresenterProvider = cardPresenterProvider;
        this.presenterFactoryProvider = presenterFactoryProvider;
    }

    public FmRefreshPresenter get() {
        // Uses the static path, so both entry points follow the same construction.
        return createPresenter(cardListPresenterProvider, channelItemListPresenterProvider, channelItemPresenterProvider, cardPresenterProvider, presenterFactoryProvider);
    }

    public static FmRefreshPresenter createPresenter(Provider<CardListPresenter3> cardListPresenterProvider, Provider<ChannelItemListPresenter> channelItemListPresenterProvider, Provider<ChannelItemPresenter> channelItemPresenterProvider, Provider<CardPresenter3> cardPresenterProvider, Provider<ChannelCardPresenter> presenterFactoryProvider) {
        // The sub-presenters are resolved left to right. Each resolution also builds that
        // presenter's transformer set and, on first use, the shared coordinator and schedulers.
        FmRefreshPresenter instance = new FmRefreshPresenter(cardListPresenterProvider.get(), channelItemListPresenterProvider.get(), channelItemPresenterProvider.get(), cardPresenterProvider.get(), presenterFactoryProvider.get());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() is called.
     */
    public static FmRefreshPresenterFactory of(Provider<CardListPresenter3> cardListPresenterProvider, Provider<ChannelItemListPresenter> channelItemListPresenterProvider, Provider<ChannelItemPresenter> channelItemPresenterProvider, Provider<CardPresenter3> cardPresenterProvider, Provider<ChannelCardPresenter> presenterFactoryProvider) {
        return new FmRefreshPresenterFactory(cardListPresenterProvider, channelItemListPresenterProvider, channelItemPresenterProvider, cardPresenterProvider, presenterFactoryProvider);
    }
}
