package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * Builds a new refresh presenter on each provide call from the current data source and refresh
 * view.
 */
public final class MiguTvChannelRefreshPresenterFactory implements Factory {
    private final InstanceProvider<MiguTvChannelDataSource> dataProvider;
    private final InstanceProvider<MiguTvChannelRefreshView> viewProvider;

    public MiguTvChannelRefreshPresenterFactory(InstanceProvider<MiguTvChannelDataSource> dataProvider, InstanceProvider<MiguTvChannelRefreshView> viewProvider) {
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
    public static MiguTvChannelRefreshPresenter provideInstance(InstanceProvider<MiguTvChannelDataSource> dataProvider, InstanceProvider<MiguTvChannelRefreshView> viewProvider) {
        return new MiguTvChannelRefreshPresenter(dataProvider.get(),
                viewProvider.get());
    }

    public static MiguTvChannelRefreshPresenterFactory create(InstanceProvider<MiguTvChannelDataSource> dataProvider, InstanceProvider<MiguTvChannelRefreshView> viewProvider) {
        return new MiguTvChannelRefreshPresenterFactory(dataProvider, viewProvider);
    }
}
