package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

/**
 * Builds a new ComicFavoritePresenter on every get() call; nothing is cached here.
 */
public final class ComicFavoritePresenterFactory implements iby {
    private final ids<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
    private final ids<FavoriteInteractor> interactorProvider;
    private final ids<FavoriteDataSource> dataSourceProvider;
    private final ids<FavoriteRouter> routerProvider;

    public ComicFavoritePresenterFactory(ids<ComicFavoriteRefreshPresenter> refreshPresenterProvider, ids<FavoriteInteractor> interactorProvider, ids<FavoriteDataSource> dataSourceProvider, ids<FavoriteRouter> routerProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interactorProvider = interactorProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * b() only delegates to get().
     */
    @Override
    public Object b() {
        return get();
    }

    public ComicFavoritePresenter get() {
        return createPresenter(refreshPresenterProvider, interactorProvider, dataSourceProvider, routerProvider);
    }

    public static ComicFavoritePresenter createPresenter(ids<ComicFavoriteRefreshPresenter> refreshPresenterProvider, ids<FavoriteInteractor> interactorProvider, ids<FavoriteDataSource> dataSourceProvider, ids<FavoriteRouter> routerProvider) {
        // Only the refresh presenter goes through the constructor. Interactor, data source and
        // router are assigned afterwards, so the constructor cannot use them.
        ComicFavoritePresenter instance = new ComicFavoritePresenter(refreshPresenterProvider.b());
        // b() is called once on each of the four arguments for every presenter built. The
        // assignment order is interactor, data source, then router.
        ComicFavoritePresenterInjector.injectInteractor(instance, interactorProvider.b());
        ComicFavoritePresenterInjector.injectDataSource(instance, dataSourceProvider.b());
        ComicFavoritePresenterInjector.injectRouter(instance, routerProvider.b());
        return instance;
    }

    public static ComicFavoritePresenterFactory create(ids<ComicFavoriteRefreshPresenter> refreshPresenterProvider, ids<FavoriteInteractor> interactorProvider, ids<FavoriteDataSource> dataSourceProvider, ids<FavoriteRouter> routerProvider) {
        return new ComicFavoritePresenterFactory(refreshPresenterProvider, interactorProvider, dataSourceProvider, routerProvider);
    }
}
