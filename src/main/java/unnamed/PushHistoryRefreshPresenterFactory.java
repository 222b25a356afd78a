package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;

/**
 * Creates PushHistoryRefreshPresenter instances.
 */
public final class PushHistoryRefreshPresenterFactory implements iby {
    /**
     * loaderProvider supplies a PushHistoryCache and listProvider a ConfiguredRefreshPresenter; go
     * by the types, not the names.
     */
    private final ids<PushHistoryCache> loaderProvider;
    private final ids<BaseRefreshPresenter2> baseProvider;
    private final ids<RefreshConfig> configProvider;
    private final ids<ConfiguredRefreshPresenter> listProvider;

    public PushHistoryRefreshPresenterFactory(
            ids<PushHistoryCache> loaderProvider,
            ids<BaseRefreshPresenter2> baseProvider,
            ids<RefreshConfig> configProvider,
            ids<ConfiguredRefreshPresenter> listProvider) {
        this.loaderProvider = loaderProvider;
        this.baseProvider = baseProvider;
        this.configProvider = configProvider;
        this.listProvider = listProvider;
    }

    @Override public Object b() {
        return get();
    }

    public PushHistoryRefreshPresenter get() {
        return provideInstance(loaderProvider, baseProvider, configProvider, listProvider);
    }

    /**
     * Builds a new presenter on each call, passing cache, base presenter, config and configured
     * presenter in that order; no transformers are injected here.
     */
    public static PushHistoryRefreshPresenter provideInstance(
            ids<PushHistoryCache> loaderProvider,
            ids<BaseRefreshPresenter2> baseProvider,
            ids<RefreshConfig> configProvider,
            ids<ConfiguredRefreshPresenter> listProvider) {
        return new PushHistoryRefreshPresenter(
                loaderProvider.b(),
                baseProvider.b(),
                configProvider.b(),
                listProvider.b());
    }

    public static PushHistoryRefreshPresenterFactory create(
            ids<PushHistoryCache> loaderProvider,
            ids<BaseRefreshPresenter2> baseProvider,
            ids<RefreshConfig> configProvider,
            ids<ConfiguredRefreshPresenter> listProvider) {
        return new PushHistoryRefreshPresenterFactory(loaderProvider, baseProvider, configProvider, listProvider);
    }
}
