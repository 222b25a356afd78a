/*
 * Supplies PopularRefreshPresenter to a Dagger graph from four presenters: transformed news, plain
 * news, transformed best news and content-transformed. get and providePresenter both route to the
 * static providePopularRefreshPresenter, and create wraps factory construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Builds a new PopularRefreshPresenter on each get() or providePresenter() call, reading all four
 * providers at that moment.
 */
public final class PopularRefreshPresenterFactory implements Factory {
    /**
     * The four providers are passed to the presenter's constructor in declaration order; each has
     * a distinct type, so a swap would not compile.
     */
    private final Provider<TransformedNewsPresenter> transformedNewsPresenterProvider;

    private final Provider<PlainNewsPresenter> plainNewsPresenterProvider;

    private final Provider<TransformedBestNewsPresenter> bestNewsPresenterProvider;

    private final Provider<ContentTransformedPresenter> contentPresenterProvider;

    public PopularRefreshPresenterFactory(Provider<TransformedNewsPresenter> transformedNewsPresenterProvider, Provider<PlainNewsPresenter> plainNewsPresenterProvider, Provider<TransformedBestNewsPresenter> bestNewsPresenterProvider, Provider<ContentTransformedPresenter> contentPresenterProvider) {
        this.transformedNewsPresenterProvider = transformedNewsPresenterProvider;
        this.plainNewsPresenterProvider = plainNewsPresenterProvider;
        this.bestNewsPresenterProvider = bestNewsPresenterProvider;
        this.contentPresenterProvider = contentPresenterProvider;
    }

    /**
     * Typed as Object for the raw Factory; providePresenter gives the same result typed.
     */
    @Override
    public Object get() {
        return providePresenter();
    }

    public PopularRefreshPresenter providePresenter() {
        return providePopularRefreshPresenter(transformedNewsPresenterProvider, plainNewsPresenterProvider, bestNewsPresenterProvider, contentPresenterProvider);
    }

    public static PopularRefreshPresenter providePopularRefreshPresenter(Provider<TransformedNewsPresenter> transformedNewsPresenterProvider, Provider<PlainNewsPresenter> plainNewsPresenterProvider, Provider<TransformedBestNewsPresenter> bestNewsPresenterProvider, Provider<ContentTransformedPresenter> contentPresenterProvider) {
        // Providers are read left to right, so the three news presenters are built before the
        // content presenter; that content presenter comes from a factory such as
        // PopularPresenterFactory.
        return new PopularRefreshPresenter(transformedNewsPresenterProvider.get(), plainNewsPresenterProvider.get(), bestNewsPresenterProvider.get(), contentPresenterProvider.get());
    }

    public static PopularRefreshPresenterFactory create(Provider<TransformedNewsPresenter> transformedNewsPresenterProvider, Provider<PlainNewsPresenter> plainNewsPresenterProvider, Provider<TransformedBestNewsPresenter> bestNewsPresenterProvider, Provider<ContentTransformedPresenter> contentPresenterProvider) {
        return new PopularRefreshPresenterFactory(transformedNewsPresenterProvider, plainNewsPresenterProvider, bestNewsPresenterProvider, contentPresenterProvider);
    }
}
