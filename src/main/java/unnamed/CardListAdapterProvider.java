package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class CardListAdapterProvider implements iby {
    private final ids<AdCardPresenter> dataProvider;
    private final ids<CardExposureListener> listenerProvider;
    private final ids<IRefreshPagePresenter<Card>> presenterProvider;

    public CardListAdapterProvider(ids<AdCardPresenter> dataProvider, ids<CardExposureListener> listenerProvider, ids<IRefreshPagePresenter<Card>> presenterProvider) {
        this.dataProvider = dataProvider;
        this.listenerProvider = listenerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object b() {
        return createAdapter();
    }

    /**
     * Every call builds a new adapter.
     */
    public CardListAdapter2 createAdapter() {
        return createAdapterFrom(dataProvider, listenerProvider, presenterProvider);
    }

    /**
     * Each provider is read once per call. The presenter is set after construction, so the
     * constructor must not use it.
     */
    public static CardListAdapter2 createAdapterFrom(ids<AdCardPresenter> dataProvider, ids<CardExposureListener> listenerProvider, ids<IRefreshPagePresenter<Card>> presenterProvider) {
        CardListAdapter2 cardListAdapter2 = new CardListAdapter2(dataProvider.b(), listenerProvider.b());
        CardListPresenterBinder.bindPresenter(cardListAdapter2, presenterProvider.b());
        return cardListAdapter2;
    }

    /**
     * Static factory, the same as calling the constructor.
     */
    public static CardListAdapterProvider of(ids<AdCardPresenter> dataProvider, ids<CardExposureListener> listenerProvider, ids<IRefreshPagePresenter<Card>> presenterProvider) {
        return new CardListAdapterProvider(dataProvider, listenerProvider, presenterProvider);
    }
}
