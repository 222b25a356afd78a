/*
 * Builds FMContentListPresenter instances for Dagger from four providers: a channel id string, an
 * FMContentListRefreshPresenter, a StoreResetUseCase and a StoreDrainUseCase. The factory only
 * holds the providers; each get call asks every provider for a value and passes the results to the
 * presenter constructor in that fixed order.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;

public final class FMContentListPresenter_Factory
        implements Factory {
    private final Provider<String> channelIdProvider;

    private final Provider<FMContentListRefreshPresenter> refreshPresenterProvider;

    /**
     * Supplies the third constructor argument; cardProvider below supplies the fourth.
     */
    private final Provider<StoreResetUseCase> newsListProvider;

    private final Provider<StoreDrainUseCase> cardProvider;

    public FMContentListPresenter_Factory(
            Provider<String> channelIdProvider,
            Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> newsListProvider,
            Provider<StoreDrainUseCase> cardProvider) {

        this.channelIdProvider = channelIdProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.newsListProvider = newsListProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMContentListPresenter get() {
        // Providers are handed over rather than resolved here, so each call resolves them again
        // inside newPresenter and returns a new presenter.
        return newPresenter(
                channelIdProvider, refreshPresenterProvider, newsListProvider, cardProvider);
    }

    public static FMContentListPresenter_Factory create(
            Provider<String> channelIdProvider,
            Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> newsListProvider,
            Provider<StoreDrainUseCase> cardProvider) {
        return new FMContentListPresenter_Factory(
                channelIdProvider, refreshPresenterProvider, newsListProvider, cardProvider);
    }

    /**
     * Static entry that resolves each provider once, in parameter order, and constructs the
     * presenter; no provider value is kept between calls.
     */
    public static FMContentListPresenter newPresenter(
            Provider<String> channelIdProvider,
            Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> newsListProvider,
            Provider<StoreDrainUseCase> cardProvider) {
        return new FMContentListPresenter(
                channelIdProvider.get(),
                refreshPresenterProvider.get(),
                newsListProvider.get(),
                cardProvider.get());
    }
}
