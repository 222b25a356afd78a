/*
 * Dagger Factory that wraps an FMContentRefreshPresenter, obtained from a Provider, in a new
 * FMCategoryRefreshPresenter each time get() is called.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;

public final class FMCategoryRefreshPresenterFactory implements Factory<FMCategoryRefreshPresenter> {
    /**
     * Kept as a Provider rather than an instance, so the lookup is put off until each get().
     */
    private final Provider<FMContentRefreshPresenter> fetcherProvider;

    public FMCategoryRefreshPresenterFactory(Provider<FMContentRefreshPresenter> fetcherProvider) {

        this.fetcherProvider = fetcherProvider;
    }

    @Override
    public FMCategoryRefreshPresenter get() {
        // Delegates to the static builder, which callers holding only a Provider can also use.
        return provideRefreshPresenter(fetcherProvider);
    }

    /**
     * Pulls one FMContentRefreshPresenter per call and builds a new refresh presenter. No instance is cached
     * here, so any sharing depends on the provider.
     */
    public static FMCategoryRefreshPresenter provideRefreshPresenter(
            Provider<FMContentRefreshPresenter> fetcherProvider) {
        FMCategoryRefreshPresenter instance =
                new FMCategoryRefreshPresenter(fetcherProvider.get());
        return instance;
    }

    public static FMCategoryRefreshPresenterFactory create(Provider<FMContentRefreshPresenter> fetcherProvider) {
        return new FMCategoryRefreshPresenterFactory(fetcherProvider);
    }
}
