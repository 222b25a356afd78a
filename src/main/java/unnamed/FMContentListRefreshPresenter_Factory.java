package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;

/**
 * Creates a fresh FMContentListRefreshPresenter on every get() from three providers and keeps no
 * instance.
 */
public final class FMContentListRefreshPresenter_Factory
        implements InstanceFactory {
    private final InstanceProvider<PresenterSource> presenterProvider;

    private final InstanceProvider<ListDataSource> dataSourceProvider;

    private final InstanceProvider<CardSource> cardProvider;

    public FMContentListRefreshPresenter_Factory(
            InstanceProvider<PresenterSource> presenterProvider,
            InstanceProvider<ListDataSource> dataSourceProvider,
            InstanceProvider<CardSource> cardProvider) {

        this.presenterProvider = presenterProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMContentListRefreshPresenter get() {
        return newPresenter(presenterProvider, dataSourceProvider, cardProvider);
    }

    public static FMContentListRefreshPresenter_Factory create(
            InstanceProvider<PresenterSource> presenterProvider,
            InstanceProvider<ListDataSource> dataSourceProvider,
            InstanceProvider<CardSource> cardProvider) {
        return new FMContentListRefreshPresenter_Factory(
                presenterProvider, dataSourceProvider, cardProvider);
    }

    public static FMContentListRefreshPresenter newPresenter(
            InstanceProvider<PresenterSource> presenterProvider,
            InstanceProvider<ListDataSource> dataSourceProvider,
            InstanceProvider<CardSource> cardProvider) {
        // Providers are read once per call in the order presenter, data source, card source, which
        // matches the constructor.
        return new FMContentListRefreshPresenter(
                presenterProvider.get(), dataSourceProvider.get(), cardProvider.get());
    }
}
