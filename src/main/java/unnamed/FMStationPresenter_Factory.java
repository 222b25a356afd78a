/*
 * Builds FMStationPresenter instances for Dagger from four providers: a GetStationsData, an
 * FMStationRefreshPresenter, a StoreResetUseCase and a StoreDrainUseCase. Each get call resolves
 * all four and passes their values to the constructor in that order, so every call yields a new
 * presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

public final class FMStationPresenter_Factory implements Factory {
    private final Provider<GetStationsData> groupDataProvider;

    private final Provider<FMStationRefreshPresenter> refreshPresenterProvider;

    /**
     * Gives the third constructor argument; extraProvider gives the fourth.
     */
    private final Provider<StoreResetUseCase> cardProvider;

    private final Provider<StoreDrainUseCase> extraProvider;

    public FMStationPresenter_Factory(
            Provider<GetStationsData> groupDataProvider,
            Provider<FMStationRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> cardProvider,
            Provider<StoreDrainUseCase> extraProvider) {

        this.groupDataProvider = groupDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.cardProvider = cardProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public FMStationPresenter get() {
        // Providers are passed on unresolved and are resolved inside newPresenter.
        return newPresenter(
                groupDataProvider, refreshPresenterProvider, cardProvider, extraProvider);
    }

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public static FMStationPresenter_Factory create(
            Provider<GetStationsData> groupDataProvider,
            Provider<FMStationRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> cardProvider,
            Provider<StoreDrainUseCase> extraProvider) {
        return new FMStationPresenter_Factory(
                groupDataProvider, refreshPresenterProvider, cardProvider, extraProvider);
    }

    public static FMStationPresenter newPresenter(
            Provider<GetStationsData> groupDataProvider,
            Provider<FMStationRefreshPresenter> refreshPresenterProvider,
            Provider<StoreResetUseCase> cardProvider,
            Provider<StoreDrainUseCase> extraProvider) {
        // Values are taken in parameter order: station data, refresh presenter, reset use case,
        // drain use case.
        return new FMStationPresenter(
                groupDataProvider.get(),
                refreshPresenterProvider.get(),
                cardProvider.get(),
                extraProvider.get());
    }
}
