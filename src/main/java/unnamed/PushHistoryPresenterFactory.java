/*
 * Builds a PushHistoryPresenter from a StoreResetUseCase, a StoreDrainUseCase and a
 * PushHistoryRefreshPresenter, each read from its provider inside provideInstance. Since get calls
 * provideInstance every time and nothing is cached, each call creates a new presenter from fresh
 * provider values.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;

/**
 * Creates PushHistoryPresenter instances.
 */
public final class PushHistoryPresenterFactory implements Factory {
    /**
     * Yields the StoreResetUseCase, the first constructor argument.
     */
    private final Provider<StoreResetUseCase> contextProvider;
    /**
     * Yields the StoreDrainUseCase, the second constructor argument.
     */
    private final Provider<StoreDrainUseCase> repositoryProvider;
    private final Provider<PushHistoryRefreshPresenter> refreshPresenterProvider;

    public PushHistoryPresenterFactory(
            Provider<StoreResetUseCase> contextProvider,
            Provider<StoreDrainUseCase> repositoryProvider,
            Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public PushHistoryPresenter get() {
        return provideInstance(contextProvider, repositoryProvider, refreshPresenterProvider);
    }

    public static PushHistoryPresenter provideInstance(
            Provider<StoreResetUseCase> contextProvider,
            Provider<StoreDrainUseCase> repositoryProvider,
            Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        // The providers are read in argument order: reset use case, drain use case, refresh
        // presenter.
        return new PushHistoryPresenter(
                contextProvider.get(),
                repositoryProvider.get(),
                refreshPresenterProvider.get());
    }

    public static PushHistoryPresenterFactory create(
            Provider<StoreResetUseCase> contextProvider,
            Provider<StoreDrainUseCase> repositoryProvider,
            Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        return new PushHistoryPresenterFactory(contextProvider, repositoryProvider, refreshPresenterProvider);
    }
}
