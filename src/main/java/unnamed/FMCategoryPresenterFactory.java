/*
 * Dagger Factory that builds a new FMCategoryPresenter on each get(), around a refresh presenter
 * pulled from a Provider. Unlike the set factories, it has no null check and no provideInstance
 * step.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;

public final class FMCategoryPresenterFactory implements Factory<FMCategoryPresenter> {
    private final Provider<FMCategoryRefreshPresenter> refreshPresenterProvider;

    public FMCategoryPresenterFactory(
            Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {

        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public FMCategoryPresenter get() {
        return providePresenter(refreshPresenterProvider);
    }

    public static FMCategoryPresenter providePresenter(
            Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
        // The provider is asked once per call, so whether presenters share a refresh presenter
        // depends on how that provider is scoped.
        FMCategoryPresenter instance =
                new FMCategoryPresenter(refreshPresenterProvider.get());
        return instance;
    }

    public static FMCategoryPresenterFactory create(
            Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
        return new FMCategoryPresenterFactory(refreshPresenterProvider);
    }
}
