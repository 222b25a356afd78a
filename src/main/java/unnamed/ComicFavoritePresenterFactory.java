/*
 * Builds ComicFavoritePresenter instances for Dagger from four providers. The refresh presenter
 * goes in through the constructor. The interactor, data source and router are then written into
 * fields by ComicFavoritePresenterInjector. get delegates to the static createPresenter, so every
 * call returns a new presenter. The static create only wraps the providers in a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshPresenter;

public final class ComicFavoritePresenterFactory implements Factory {
    private final Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider;
    private final Provider<FavoriteInteractor> interactorProvider;
    private final Provider<FavoriteDataSource> dataSourceProvider;
    private final Provider<FavoriteRouter> routerProvider;

    /**
     * Only stores the providers. Nothing is created until get runs.
     */
    public ComicFavoritePresenterFactory(Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider, Provider<FavoriteInteractor> interactorProvider, Provider<FavoriteDataSource> dataSourceProvider, Provider<FavoriteRouter> routerProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interactorProvider = interactorProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.routerProvider = routerProvider;
    }

    public ComicFavoritePresenter get() {
        return createPresenter(refreshPresenterProvider, interactorProvider, dataSourceProvider, routerProvider);
    }

    public static ComicFavoritePresenter createPresenter(Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider, Provider<FavoriteInteractor> interactorProvider, Provider<FavoriteDataSource> dataSourceProvider, Provider<FavoriteRouter> routerProvider) {
        // The presenter exists before its three field dependencies are set, and it is returned
        // only after all of them are in place.
        ComicFavoritePresenter instance = new ComicFavoritePresenter(refreshPresenterProvider.get());
        // get() is called once on each of the four arguments for every presenter built. The
        // assignment order is interactor, data source, then router.
        ComicFavoritePresenterInjector.injectInteractor(instance, interactorProvider.get());
        ComicFavoritePresenterInjector.injectDataSource(instance, dataSourceProvider.get());
        ComicFavoritePresenterInjector.injectRouter(instance, routerProvider.get());
        return instance;
    }

    public static ComicFavoritePresenterFactory create(Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider, Provider<FavoriteInteractor> interactorProvider, Provider<FavoriteDataSource> dataSourceProvider, Provider<FavoriteRouter> routerProvider) {
        return new ComicFavoritePresenterFactory(refreshPresenterProvider, interactorProvider, dataSourceProvider, routerProvider);
    }
}
