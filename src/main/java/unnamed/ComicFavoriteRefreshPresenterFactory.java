package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

/**
 * Unlike the favorite presenter factory, all three dependencies go through the constructor. Each
 * get() builds a new instance.
 */
public final class ComicFavoriteRefreshPresenterFactory implements iby {
    private final ids<RefreshRequest> requestProvider;
    private final ids<RefreshMapper> mapperProvider;
    private final ids<FavoriteDataSource> dataSourceProvider;

    public ComicFavoriteRefreshPresenterFactory(ids<RefreshRequest> requestProvider, ids<RefreshMapper> mapperProvider, ids<FavoriteDataSource> dataSourceProvider) {
        this.requestProvider = requestProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ComicFavoriteRefreshPresenter get() {
        return createPresenter(requestProvider, mapperProvider, dataSourceProvider);
    }

    public static ComicFavoriteRefreshPresenter createPresenter(ids<RefreshRequest> requestProvider, ids<RefreshMapper> mapperProvider, ids<FavoriteDataSource> dataSourceProvider) {
        // The argument order is request, mapper, data source; it must match the
        // ComicFavoriteRefreshPresenter constructor.
        return new ComicFavoriteRefreshPresenter(requestProvider.b(), mapperProvider.b(), dataSourceProvider.b());
    }

    public static ComicFavoriteRefreshPresenterFactory create(ids<RefreshRequest> requestProvider, ids<RefreshMapper> mapperProvider, ids<FavoriteDataSource> dataSourceProvider) {
        return new ComicFavoriteRefreshPresenterFactory(requestProvider, mapperProvider, dataSourceProvider);
    }
}
