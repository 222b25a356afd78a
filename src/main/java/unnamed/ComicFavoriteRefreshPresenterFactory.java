/*
 * Builds ComicFavoriteRefreshPresenter instances for Dagger from a refresh request, a mapper and a
 * favorite data source. The constructor only stores the providers. get hands them to the static
 * createPresenter, which calls each provider once and passes the values to the presenter
 * constructor in the order request, mapper, data source. Every get produces a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

public final class ComicFavoriteRefreshPresenterFactory implements Factory {
    private final Provider<RefreshRequest> requestProvider;
    private final Provider<RefreshMapper> mapperProvider;
    /**
     * FavoriteDataSource is also injected into ComicFavoritePresenter. Whether both receive one
     * instance is decided by the provider.
     */
    private final Provider<FavoriteDataSource> dataSourceProvider;

    public ComicFavoriteRefreshPresenterFactory(Provider<RefreshRequest> requestProvider, Provider<RefreshMapper> mapperProvider, Provider<FavoriteDataSource> dataSourceProvider) {
        this.requestProvider = requestProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public ComicFavoriteRefreshPresenter get() {
        return createPresenter(requestProvider, mapperProvider, dataSourceProvider);
    }

    public static ComicFavoriteRefreshPresenter createPresenter(Provider<RefreshRequest> requestProvider, Provider<RefreshMapper> mapperProvider, Provider<FavoriteDataSource> dataSourceProvider) {
        return new ComicFavoriteRefreshPresenter(requestProvider.get(), mapperProvider.get(), dataSourceProvider.get());
    }

    public static ComicFavoriteRefreshPresenterFactory create(Provider<RefreshRequest> requestProvider, Provider<RefreshMapper> mapperProvider, Provider<FavoriteDataSource> dataSourceProvider) {
        return new ComicFavoriteRefreshPresenterFactory(requestProvider, mapperProvider, dataSourceProvider);
    }
}
