/*
 * Dagger factory that builds a new CardListAdapter2 on each get(), taking a fresh value from each
 * of its three providers. The adapter is built from the card presenter and the exposure listener
 * first. The refresh presenter is set afterwards through CardListPresenterBinder, so onRetry and
 * getPresenter work once the adapter is returned.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class CardListAdapterProvider implements Factory {
    private final Provider<AdCardPresenter> dataProvider;
    private final Provider<CardExposureListener> listenerProvider;
    private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

    public CardListAdapterProvider(Provider<AdCardPresenter> dataProvider, Provider<CardExposureListener> listenerProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        this.dataProvider = dataProvider;
        this.listenerProvider = listenerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        return createAdapter();
    }

    public CardListAdapter2 createAdapter() {
        return createAdapterFrom(dataProvider, listenerProvider, presenterProvider);
    }

    /**
     * Static, so the wiring can be reused without a factory instance. The presenter is set only
     * after the constructor has bound the host and registered the observer.
     */
    public static CardListAdapter2 createAdapterFrom(Provider<AdCardPresenter> dataProvider, Provider<CardExposureListener> listenerProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        CardListAdapter2 cardListAdapter2 = new CardListAdapter2(dataProvider.get(), listenerProvider.get());
        CardListPresenterBinder.bindPresenter(cardListAdapter2, presenterProvider.get());
        return cardListAdapter2;
    }

    public static CardListAdapterProvider of(Provider<AdCardPresenter> dataProvider, Provider<CardExposureListener> listenerProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        return new CardListAdapterProvider(dataProvider, listenerProvider, presenterProvider);
    }
}
