/*
 * Builds the XimaCategoryAllPresenter that CategoryFragment uses, wrapping one
 * XimaCategoryAllRefreshPresenter taken from its provider.
 */
package unnamed;

import javax.inject.Provider;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

public final class CategoryAllPresenterFactory implements SourceFactory<XimaCategoryAllPresenter> {
    private final Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider;

    public CategoryAllPresenterFactory(Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public XimaCategoryAllPresenter get() {
        // Every call builds a new presenter; the DoubleCheck wrapper in DaggerCategoryComponent is
        // what keeps it to one per component.
        return newPresenter(refreshPresenterProvider);
    }

    public static XimaCategoryAllPresenter newPresenter(Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
        // The refresh presenter is pulled from the provider only here, so building it waits until
        // the first get().
        return new XimaCategoryAllPresenter(refreshPresenterProvider.get());
    }

    public static CategoryAllPresenterFactory create(Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
        return new CategoryAllPresenterFactory(refreshPresenterProvider);
    }

}
