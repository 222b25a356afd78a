package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;

/**
 * New FMStationRefreshPresenter per get(). This factory holds only providers, never an instance.
 */
public final class FMStationRefreshPresenter_Factory
        implements InstanceFactory {
    private final InstanceProvider<ListSource> listProvider;

    private final InstanceProvider<RefreshSource> refreshProvider;

    private final InstanceProvider<CardHolder> cardProvider;

    public FMStationRefreshPresenter_Factory(
            InstanceProvider<ListSource> listProvider,
            InstanceProvider<RefreshSource> refreshProvider,
            InstanceProvider<CardHolder> cardProvider) {

        this.listProvider = listProvider;
        this.refreshProvider = refreshProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMStationRefreshPresenter get() {
        return newPresenter(listProvider, refreshProvider, cardProvider);
    }

    public static FMStationRefreshPresenter_Factory create(
            InstanceProvider<ListSource> listProvider,
            InstanceProvider<RefreshSource> refreshProvider,
            InstanceProvider<CardHolder> cardProvider) {
        return new FMStationRefreshPresenter_Factory(listProvider, refreshProvider, cardProvider);
    }

    public static FMStationRefreshPresenter newPresenter(
            InstanceProvider<ListSource> listProvider,
            InstanceProvider<RefreshSource> refreshProvider,
            InstanceProvider<CardHolder> cardProvider) {
        // Each provider is asked once per call, in the order list, refresh, card, which is the
        // constructor order.
        return new FMStationRefreshPresenter(
                listProvider.get(), refreshProvider.get(), cardProvider.get());
    }
}
