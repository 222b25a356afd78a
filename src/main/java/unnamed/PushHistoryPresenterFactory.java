package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;

/**
 * Creates PushHistoryPresenter instances.
 */
public final class PushHistoryPresenterFactory implements iby {
    /**
     * contextProvider supplies the reset use case and repositoryProvider the drain use case; go by
     * the types, not the names.
     */
    private final ids<StoreResetUseCase> contextProvider;
    private final ids<StoreDrainUseCase> repositoryProvider;
    private final ids<PushHistoryRefreshPresenter> refreshPresenterProvider;

    public PushHistoryPresenterFactory(
            ids<StoreResetUseCase> contextProvider,
            ids<StoreDrainUseCase> repositoryProvider,
            ids<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override public Object b() {
        return get();
    }

    public PushHistoryPresenter get() {
        return provideInstance(contextProvider, repositoryProvider, refreshPresenterProvider);
    }

    /**
     * Builds a new presenter on each call, passing reset use case, drain use case and refresh
     * presenter in that order; no transformer set is injected afterwards.
     */
    public static PushHistoryPresenter provideInstance(
            ids<StoreResetUseCase> contextProvider,
            ids<StoreDrainUseCase> repositoryProvider,
            ids<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        return new PushHistoryPresenter(
                contextProvider.b(),
                repositoryProvider.b(),
                refreshPresenterProvider.b());
    }

    public static PushHistoryPresenterFactory create(
            ids<StoreResetUseCase> contextProvider,
            ids<StoreDrainUseCase> repositoryProvider,
            ids<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        return new PushHistoryPresenterFactory(contextProvider, repositoryProvider, refreshPresenterProvider);
    }
}
