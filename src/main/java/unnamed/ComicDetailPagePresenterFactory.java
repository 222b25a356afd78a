/*
 * Dagger factory for ComicDetailPagePresenter that builds it in two steps. The constructor takes
 * the context, RefreshData and ComicReadingHistoryManager, and then ComicDetailPresenterInjector
 * assigns the album fetcher and the add and remove favorite use cases to fields. Each get reads
 * all six providers once and returns a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Field names do not match their types: dataProvider supplies the AlbumFetcher, viewProvider
 * the AddFavoriteUseCase and eventProvider the RemoveFavoriteUseCase.
 */
public final class ComicDetailPagePresenterFactory implements Factory<ComicDetailPagePresenter> {
    private final Provider<Context> context;
    private final Provider<RefreshData> refreshData;
    private final Provider<ComicReadingHistoryManager> model;
    private final Provider<AlbumFetcher> dataProvider;
    private final Provider<AddFavoriteUseCase> viewProvider;
    private final Provider<RemoveFavoriteUseCase> eventProvider;

    public ComicDetailPagePresenterFactory(
            Provider<Context> context,
            Provider<RefreshData> refreshData,
            Provider<ComicReadingHistoryManager> model,
            Provider<AlbumFetcher> dataProvider,
            Provider<AddFavoriteUseCase> viewProvider,
            Provider<RemoveFavoriteUseCase> eventProvider) {
        this.context = context;
        this.refreshData = refreshData;
        this.model = model;
        this.dataProvider = dataProvider;
        this.viewProvider = viewProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public ComicDetailPagePresenter get() {
        return providePresenter(context, refreshData, model, dataProvider, viewProvider, eventProvider);
    }

    /**
     * Static path that builds the presenter from the given providers without needing a factory
     * instance.
     */
    public static ComicDetailPagePresenter providePresenter(
            Provider<Context> context,
            Provider<RefreshData> refreshData,
            Provider<ComicReadingHistoryManager> model,
            Provider<AlbumFetcher> dataProvider,
            Provider<AddFavoriteUseCase> viewProvider,
            Provider<RemoveFavoriteUseCase> eventProvider) {
        // The constructor runs before the three injected fields are set, so code inside it sees
        // them still unassigned.
        ComicDetailPagePresenter presenter =
                new ComicDetailPagePresenter(context.get(), refreshData.get(), model.get());
        // Each injector call writes only its own field, so these three can run in any order once
        // construction is done.
        ComicDetailPresenterInjector.injectAdapter(presenter, dataProvider.get());
        ComicDetailPresenterInjector.injectBinder(presenter, viewProvider.get());
        ComicDetailPresenterInjector.injectListener(presenter, eventProvider.get());

        return presenter;
    }

    public static ComicDetailPagePresenterFactory create(
            Provider<Context> context,
            Provider<RefreshData> refreshData,
            Provider<ComicReadingHistoryManager> model,
            Provider<AlbumFetcher> dataProvider,
            Provider<AddFavoriteUseCase> viewProvider,
            Provider<RemoveFavoriteUseCase> eventProvider) {
        // Only stores the providers; none of them is read until get or providePresenter runs.
        return new ComicDetailPagePresenterFactory(
                context, refreshData, model, dataProvider, viewProvider, eventProvider);
    }
}
