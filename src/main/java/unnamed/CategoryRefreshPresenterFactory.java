/*
 * Builds the XimaCategoryAllRefreshPresenter that pairs a CategoryRecyclerPresenter with a
 * CategoryListPresenter; CategoryAllPresenterFactory then wraps it.
 */
package unnamed;

import javax.inject.Provider;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

public final class CategoryRefreshPresenterFactory implements SourceFactory<XimaCategoryAllRefreshPresenter> {
    /**
     * Supplies the load presenter, which carries the empty-refresh and error handlers.
     */
    private final Provider<CategoryRecyclerPresenter> recyclerPresenterProvider;

    /**
     * Supplies the refresh presenter, which carries only the card filter.
     */
    private final Provider<CategoryListPresenter> listPresenterProvider;

    public CategoryRefreshPresenterFactory(Provider<CategoryRecyclerPresenter> recyclerPresenterProvider, Provider<CategoryListPresenter> listPresenterProvider) {
        this.recyclerPresenterProvider = recyclerPresenterProvider;
        this.listPresenterProvider = listPresenterProvider;
    }

    @Override
    public XimaCategoryAllRefreshPresenter get() {
        // A new presenter per call; DaggerCategoryComponent holds it to one through DoubleCheck.
        return newPresenter(recyclerPresenterProvider, listPresenterProvider);
    }

    public static XimaCategoryAllRefreshPresenter newPresenter(Provider<CategoryRecyclerPresenter> recyclerPresenterProvider, Provider<CategoryListPresenter> listPresenterProvider) {
        // The recycler presenter is obtained before the list presenter and they reach the
        // constructor in that order.
        return new XimaCategoryAllRefreshPresenter(recyclerPresenterProvider.get(), listPresenterProvider.get());
    }

    public static CategoryRefreshPresenterFactory create(Provider<CategoryRecyclerPresenter> recyclerPresenterProvider, Provider<CategoryListPresenter> listPresenterProvider) {
        return new CategoryRefreshPresenterFactory(recyclerPresenterProvider, listPresenterProvider);
    }

}
