package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

/**
 * Combines the recycler and list presenters into one refresh presenter, reading both from their
 * providers on each get().
 */
public final class CategoryRefreshPresenterFactory implements SourceFactory<XimaCategoryAllRefreshPresenter> {
    private final ValueSource<CategoryRecyclerPresenter> recyclerPresenterProvider;

    private final ValueSource<CategoryListPresenter> listPresenterProvider;

    public CategoryRefreshPresenterFactory(ValueSource<CategoryRecyclerPresenter> recyclerPresenterProvider, ValueSource<CategoryListPresenter> listPresenterProvider) {
        this.recyclerPresenterProvider = recyclerPresenterProvider;
        this.listPresenterProvider = listPresenterProvider;
    }

    @Override
    public XimaCategoryAllRefreshPresenter get() {
        return newPresenter(recyclerPresenterProvider, listPresenterProvider);
    }

    /**
     * The recycler presenter comes first and the list presenter second. The types differ, so a
     * swap will not compile.
     */
    public static XimaCategoryAllRefreshPresenter newPresenter(ValueSource<CategoryRecyclerPresenter> recyclerPresenterProvider, ValueSource<CategoryListPresenter> listPresenterProvider) {
        return new XimaCategoryAllRefreshPresenter(recyclerPresenterProvider.get(), listPresenterProvider.get());
    }

    public static CategoryRefreshPresenterFactory create(ValueSource<CategoryRecyclerPresenter> recyclerPresenterProvider, ValueSource<CategoryListPresenter> listPresenterProvider) {
        return new CategoryRefreshPresenterFactory(recyclerPresenterProvider, listPresenterProvider);
    }

}
