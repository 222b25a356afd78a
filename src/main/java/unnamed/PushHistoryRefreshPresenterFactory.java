/*
 * Builds a PushHistoryRefreshPresenter from four parts: a PushHistoryCache, a
 * BaseRefreshPresenter2, a RefreshConfig and a ConfiguredRefreshPresenter. All four providers are
 * read inside provideInstance on each get, and no value is cached, so every get yields a new
 * refresh presenter built from whatever the providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;

/**
 * Creates PushHistoryRefreshPresenter instances.
 */
public final class PushHistoryRefreshPresenterFactory implements Factory {
    private final Provider<PushHistoryCache> loaderProvider;
    /**
     * Supplies the BaseRefreshPresenter2 passed second to the constructor.
     */
    private final Provider<BaseRefreshPresenter2> baseProvider;
    private final Provider<RefreshConfig> configProvider;
    /**
     * Supplies the ConfiguredRefreshPresenter passed last to the constructor.
     */
    private final Provider<ConfiguredRefreshPresenter> listProvider;

    public PushHistoryRefreshPresenterFactory(
            Provider<PushHistoryCache> loaderProvider,
            Provider<BaseRefreshPresenter2> baseProvider,
            Provider<RefreshConfig> configProvider,
            Provider<ConfiguredRefreshPresenter> listProvider) {
        this.loaderProvider = loaderProvider;
        this.baseProvider = baseProvider;
        this.configProvider = configProvider;
        this.listProvider = listProvider;
    }

    public PushHistoryRefreshPresenter get() {
        return provideInstance(loaderProvider, baseProvider, configProvider, listProvider);
    }

    public static PushHistoryRefreshPresenter provideInstance(
            Provider<PushHistoryCache> loaderProvider,
            Provider<BaseRefreshPresenter2> baseProvider,
            Provider<RefreshConfig> configProvider,
            Provider<ConfiguredRefreshPresenter> listProvider) {
        // Arguments are passed in field order: cache, base presenter, config, configured
        // presenter.
        return new PushHistoryRefreshPresenter(
                loaderProvider.get(),
                baseProvider.get(),
                configProvider.get(),
                listProvider.get());
    }

    public static PushHistoryRefreshPresenterFactory create(
            Provider<PushHistoryCache> loaderProvider,
            Provider<BaseRefreshPresenter2> baseProvider,
            Provider<RefreshConfig> configProvider,
            Provider<ConfiguredRefreshPresenter> listProvider) {
        return new PushHistoryRefreshPresenterFactory(loaderProvider, baseProvider, configProvider, listProvider);
    }
}
