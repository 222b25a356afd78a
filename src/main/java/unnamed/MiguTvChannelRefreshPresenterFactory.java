package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * Builds a new refresh presenter on each provide call from the current data source and refresh
 * view.
 */
public final class MiguTvChannelRefreshPresenterFactory implements Factory {
    private final Provider<MiguTvChannelDataSource> dataProvider;
    private final Provider<MiguTvChannelRefreshView> viewProvider;

    public MiguTvChannelRefreshPresenterFactory(Provider<MiguTvChannelDataSource> dataProvider, Provider<MiguTvChannelRefreshView> viewProvider) {
        this.dataProvider = dataProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public MiguTvChannelRefreshPresenter provide() {
        return provideInstance(dataProvider, viewProvider);
    }

    /**
     * The data source goes first and the view second, matching the constructor order.
     */
    public static MiguTvChannelRefreshPresenter provideInstance(Provider<MiguTvChannelDataSource> dataProvider, Provider<MiguTvChannelRefreshView> viewProvider) {
        return new MiguTvChannelRefreshPresenter(dataProvider.get(),
                viewProvider.get());
    }

    public static MiguTvChannelRefreshPresenterFactory create(Provider<MiguTvChannelDataSource> dataProvider, Provider<MiguTvChannelRefreshView> viewProvider) {
        return new MiguTvChannelRefreshPresenterFactory(dataProvider, viewProvider);
    }
}
