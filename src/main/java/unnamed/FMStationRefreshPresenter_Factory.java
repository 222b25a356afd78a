package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;

/**
 * New FMStationRefreshPresenter per get(). This factory holds only providers, never an instance.
 */
public final class FMStationRefreshPresenter_Factory
        implements Factory {
    private final Provider<ListSource> listProvider;

    private final Provider<RefreshSource> refreshProvider;

    private final Provider<CardHolder> cardProvider;

    public FMStationRefreshPresenter_Factory(
            Provider<ListSource> listProvider,
            Provider<RefreshSource> refreshProvider,
            Provider<CardHolder> cardProvider) {

        this.listProvider = listProvider;
        this.refreshProvider = refreshProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMStationRefreshPresenter get() {
        return newPresenter(listProvider, refreshProvider, cardProvider);
    }

    public static FMStationRefreshPresenter_Factory create(
            Provider<ListSource> listProvider,
            Provider<RefreshSource> refreshProvider,
            Provider<CardHolder> cardProvider) {
        return new FMStationRefreshPresenter_Factory(listProvider, refreshProvider, cardProvider);
    }

    public static FMStationRefreshPresenter newPresenter(
            Provider<ListSource> listProvider,
            Provider<RefreshSource> refreshProvider,
            Provider<CardHolder> cardProvider) {
        // Each provider is asked once per call, in the order list, refresh, card, which is the
        // constructor order.
        return new FMStationRefreshPresenter(
                listProvider.get(), refreshProvider.get(), cardProvider.get());
    }
}
