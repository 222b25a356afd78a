package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Builds a new PopularRefreshPresenter on each b() or providePresenter() call, reading all four
 * providers at that moment.
 */
public final class PopularRefreshPresenterFactory implements iby {
    private final ids<TransformedNewsPresenter> transformedNewsPresenterProvider;

    private final ids<PlainNewsPresenter> plainNewsPresenterProvider;

    private final ids<TransformedBestNewsPresenter> bestNewsPresenterProvider;

    private final ids<ContentTransformedPresenter> contentPresenterProvider;

    public PopularRefreshPresenterFactory(ids<TransformedNewsPresenter> transformedNewsPresenterProvider, ids<PlainNewsPresenter> plainNewsPresenterProvider, ids<TransformedBestNewsPresenter> bestNewsPresenterProvider, ids<ContentTransformedPresenter> contentPresenterProvider) {
        this.transformedNewsPresenterProvider = transformedNewsPresenterProvider;
        this.plainNewsPresenterProvider = plainNewsPresenterProvider;
        this.bestNewsPresenterProvider = bestNewsPresenterProvider;
        this.contentPresenterProvider = contentPresenterProvider;
    }

    @Override
    public Object b() {
        return providePresenter();
    }

    public PopularRefreshPresenter providePresenter() {
        return providePopularRefreshPresenter(transformedNewsPresenterProvider, plainNewsPresenterProvider, bestNewsPresenterProvider, contentPresenterProvider);
    }

    public static PopularRefreshPresenter providePopularRefreshPresenter(ids<TransformedNewsPresenter> transformedNewsPresenterProvider, ids<PlainNewsPresenter> plainNewsPresenterProvider, ids<TransformedBestNewsPresenter> bestNewsPresenterProvider, ids<ContentTransformedPresenter> contentPresenterProvider) {
        // contentPresenterProvider is read here. If it is backed by PopularPresenterFactory, each
        // call also builds a new ContentTransformedPresenter with its transformers.
        return new PopularRefreshPresenter(transformedNewsPresenterProvider.b(), plainNewsPresenterProvider.b(), bestNewsPresenterProvider.b(), contentPresenterProvider.b());
    }

    public static PopularRefreshPresenterFactory create(ids<TransformedNewsPresenter> transformedNewsPresenterProvider, ids<PlainNewsPresenter> plainNewsPresenterProvider, ids<TransformedBestNewsPresenter> bestNewsPresenterProvider, ids<ContentTransformedPresenter> contentPresenterProvider) {
        return new PopularRefreshPresenterFactory(transformedNewsPresenterProvider, plainNewsPresenterProvider, bestNewsPresenterProvider, contentPresenterProvider);
    }
}
