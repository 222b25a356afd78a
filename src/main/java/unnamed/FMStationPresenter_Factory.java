package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

/**
 * Makes a new FMStationPresenter on every get() and caches no instance.
 */
public final class FMStationPresenter_Factory implements InstanceFactory {
    private final InstanceProvider<GetStationsData> groupDataProvider;

    private final InstanceProvider<FMStationRefreshPresenter> refreshPresenterProvider;

    private final InstanceProvider<StoreResetUseCase> cardProvider;

    private final InstanceProvider<StoreDrainUseCase> extraProvider;

    public FMStationPresenter_Factory(
            InstanceProvider<GetStationsData> groupDataProvider,
            InstanceProvider<FMStationRefreshPresenter> refreshPresenterProvider,
            InstanceProvider<StoreResetUseCase> cardProvider,
            InstanceProvider<StoreDrainUseCase> extraProvider) {

        this.groupDataProvider = groupDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.cardProvider = cardProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public FMStationPresenter get() {
        // get() and the static newPresenter share one construction path.
        return newPresenter(
                groupDataProvider, refreshPresenterProvider, cardProvider, extraProvider);
    }

    public static FMStationPresenter_Factory create(
            InstanceProvider<GetStationsData> groupDataProvider,
            InstanceProvider<FMStationRefreshPresenter> refreshPresenterProvider,
            InstanceProvider<StoreResetUseCase> cardProvider,
            InstanceProvider<StoreDrainUseCase> extraProvider) {
        return new FMStationPresenter_Factory(
                groupDataProvider, refreshPresenterProvider, cardProvider, extraProvider);
    }

    public static FMStationPresenter newPresenter(
            InstanceProvider<GetStationsData> groupDataProvider,
            InstanceProvider<FMStationRefreshPresenter> refreshPresenterProvider,
            InstanceProvider<StoreResetUseCase> cardProvider,
            InstanceProvider<StoreDrainUseCase> extraProvider) {
        // Each provider is read once, in constructor order: station data, refresh presenter, then
        // cardProvider for the StoreResetUseCase and extraProvider for the StoreDrainUseCase.
        return new FMStationPresenter(
                groupDataProvider.get(),
                refreshPresenterProvider.get(),
                cardProvider.get(),
                extraProvider.get());
    }
}
