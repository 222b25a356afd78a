/*
 * Dagger factory that combines the track list's four loaders into one refresh presenter: first
 * load, full list, loading more, and refreshing. Nothing is cached: each get() asks all four
 * providers again and builds a new presenter, so sharing depends on the component's scoping.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new XimaRefreshPresenter on every get() from the four track presenters.
 */
public final class XimaRefreshPresenterFactory implements Factory<XimaRefreshPresenter> {
    private final Provider<TrackLoadPresenter> loadProvider;
    private final Provider<TrackFullPresenter> fullProvider;
    private final Provider<TrackLoadMorePresenter> loadMoreProvider;
    private final Provider<TrackRefreshPresenter> refreshProvider;

    public XimaRefreshPresenterFactory(Provider<TrackLoadPresenter> loadProvider,
                                       Provider<TrackFullPresenter> fullProvider,
                                       Provider<TrackLoadMorePresenter> loadMoreProvider,
                                       Provider<TrackRefreshPresenter> refreshProvider) {
        this.loadProvider = loadProvider;
        this.fullProvider = fullProvider;
        this.loadMoreProvider = loadMoreProvider;
        this.refreshProvider = refreshProvider;
    }

    @Override
    public XimaRefreshPresenter get() {
        // The arguments go in the order the constructor takes them: first load, full list, load
        // more, refresh.
        return new XimaRefreshPresenter(loadProvider.get(), fullProvider.get(), loadMoreProvider.get(),
                refreshProvider.get());
    }

    public static XimaRefreshPresenterFactory of(Provider<TrackLoadPresenter> loadProvider,
                                                 Provider<TrackFullPresenter> fullProvider,
                                                 Provider<TrackLoadMorePresenter> loadMoreProvider,
                                                 Provider<TrackRefreshPresenter> refreshProvider) {
        return new XimaRefreshPresenterFactory(loadProvider, fullProvider, loadMoreProvider, refreshProvider);
    }
}
