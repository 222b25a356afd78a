/*
 * Builds a BProfileFeedRefreshPresenter from providers of the three list presenters:
 * CardListPresenter, RefreshCardListPresenter and HotCardListPresenter. The get and
 * createPresenter methods both delegate to the static providePresenter, which pulls one value from
 * each provider and passes them to the constructor in that order.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BProfileFeedRefreshPresenterFactory implements Factory {
    private final Provider<CardListPresenter> cardListPresenterProvider;
    private final Provider<RefreshCardListPresenter> refreshCardListPresenterProvider;
    private final Provider<HotCardListPresenter> hotCardListPresenterProvider;

    /**
     * Untyped Factory entry point, giving the same new instance that createPresenter returns.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public BProfileFeedRefreshPresenterFactory(Provider<CardListPresenter> cardListPresenterProvider, Provider<RefreshCardListPresenter> refreshCardListPresenterProvider, Provider<HotCardListPresenter> hotCardListPresenterProvider) {
        this.cardListPresenterProvider = cardListPresenterProvider;
        this.refreshCardListPresenterProvider = refreshCardListPresenterProvider;
        this.hotCardListPresenterProvider = hotCardListPresenterProvider;
    }

    public BProfileFeedRefreshPresenter createPresenter() {
        return providePresenter(cardListPresenterProvider, refreshCardListPresenterProvider, hotCardListPresenterProvider);
    }

    public static BProfileFeedRefreshPresenter providePresenter(Provider<CardListPresenter> cardListPresenterProvider, Provider<RefreshCardListPresenter> refreshCardListPresenterProvider, Provider<HotCardListPresenter> hotCardListPresenterProvider) {
        // A new refresh presenter is made on every call; any sharing comes from the providers,
        // which ProfileFeedComponent wraps in DoubleCheck.
        return new BProfileFeedRefreshPresenter(cardListPresenterProvider.get(), refreshCardListPresenterProvider.get(), hotCardListPresenterProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get or createPresenter is called.
     */
    public static BProfileFeedRefreshPresenterFactory create(Provider<CardListPresenter> cardListPresenterProvider, Provider<RefreshCardListPresenter> refreshCardListPresenterProvider, Provider<HotCardListPresenter> hotCardListPresenterProvider) {
        return new BProfileFeedRefreshPresenterFactory(cardListPresenterProvider, refreshCardListPresenterProvider, hotCardListPresenterProvider);
    }
}
