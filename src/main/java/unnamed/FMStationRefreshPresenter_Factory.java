/*
 * Builds FMStationRefreshPresenter instances for Dagger from the same three FM content presenter
 * types that the list refresh presenter factory uses: an FMContentRefreshPresenter, an
 * FMContentPresenter and an FMContentLoadPresenter. Each get call resolves all three and
 * constructs a new station refresh presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;

public final class FMStationRefreshPresenter_Factory
        implements Factory {
    /**
     * First constructor argument; refreshProvider gives the second and cardProvider the third.
     */
    private final Provider<FMContentRefreshPresenter> listProvider;

    private final Provider<FMContentPresenter> refreshProvider;

    private final Provider<FMContentLoadPresenter> cardProvider;

    public FMStationRefreshPresenter_Factory(
            Provider<FMContentRefreshPresenter> listProvider,
            Provider<FMContentPresenter> refreshProvider,
            Provider<FMContentLoadPresenter> cardProvider) {

        this.listProvider = listProvider;
        this.refreshProvider = refreshProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMStationRefreshPresenter get() {
        return newPresenter(listProvider, refreshProvider, cardProvider);
    }

    /**
     * Stores the providers unresolved.
     */
    public static FMStationRefreshPresenter_Factory create(
            Provider<FMContentRefreshPresenter> listProvider,
            Provider<FMContentPresenter> refreshProvider,
            Provider<FMContentLoadPresenter> cardProvider) {
        return new FMStationRefreshPresenter_Factory(listProvider, refreshProvider, cardProvider);
    }

    public static FMStationRefreshPresenter newPresenter(
            Provider<FMContentRefreshPresenter> listProvider,
            Provider<FMContentPresenter> refreshProvider,
            Provider<FMContentLoadPresenter> cardProvider) {
        // Provider values are passed in constructor order: refresh presenter, content presenter,
        // load presenter.
        return new FMStationRefreshPresenter(
                listProvider.get(), refreshProvider.get(), cardProvider.get());
    }
}
