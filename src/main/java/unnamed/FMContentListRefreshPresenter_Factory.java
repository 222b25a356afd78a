/*
 * Builds FMContentListRefreshPresenter instances for Dagger by combining three FM content
 * presenters: an FMContentRefreshPresenter, an FMContentPresenter and an FMContentLoadPresenter.
 * Each get call resolves the three providers and passes their values to the constructor in that
 * order, so a new list refresh presenter is made every time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;

public final class FMContentListRefreshPresenter_Factory
        implements Factory {
    /**
     * First constructor argument; dataSourceProvider gives the second and cardProvider the third.
     */
    private final Provider<FMContentRefreshPresenter> presenterProvider;

    private final Provider<FMContentPresenter> dataSourceProvider;

    private final Provider<FMContentLoadPresenter> cardProvider;

    public FMContentListRefreshPresenter_Factory(
            Provider<FMContentRefreshPresenter> presenterProvider,
            Provider<FMContentPresenter> dataSourceProvider,
            Provider<FMContentLoadPresenter> cardProvider) {

        this.presenterProvider = presenterProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMContentListRefreshPresenter get() {
        return newPresenter(presenterProvider, dataSourceProvider, cardProvider);
    }

    /**
     * Wraps the three providers without resolving them; nothing is built until get is called.
     */
    public static FMContentListRefreshPresenter_Factory create(
            Provider<FMContentRefreshPresenter> presenterProvider,
            Provider<FMContentPresenter> dataSourceProvider,
            Provider<FMContentLoadPresenter> cardProvider) {
        return new FMContentListRefreshPresenter_Factory(
                presenterProvider, dataSourceProvider, cardProvider);
    }

    /**
     * Resolves each provider exactly once per call, in constructor order, before creating the
     * presenter.
     */
    public static FMContentListRefreshPresenter newPresenter(
            Provider<FMContentRefreshPresenter> presenterProvider,
            Provider<FMContentPresenter> dataSourceProvider,
            Provider<FMContentLoadPresenter> cardProvider) {
        return new FMContentListRefreshPresenter(
                presenterProvider.get(), dataSourceProvider.get(), cardProvider.get());
    }
}
