/*
 * Builds a TalkFeedPresenter from a TalkFeedRefreshPresenter, an integer count and the store reset
 * and drain use cases. get() forwards to createPresenter, which reads each provider once and calls
 * the constructor, so every get() yields a new presenter. Whether the inner refresh presenter or
 * the use cases are shared depends only on their providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;

public final class TalkFeedPresenterFactory2 implements Factory<TalkFeedPresenter> {
    private final Provider<TalkFeedRefreshPresenter> refreshPresenterProvider;
    /**
     * Supplies the int passed as the presenter's second constructor argument.
     */
    private final Provider<Integer> countProvider;
    private final Provider<StoreResetUseCase> storeResetProvider;
    private final Provider<StoreDrainUseCase> storeDrainProvider;

    public TalkFeedPresenterFactory2(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider, Provider<Integer> countProvider, Provider<StoreResetUseCase> storeResetProvider, Provider<StoreDrainUseCase> storeDrainProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.countProvider = countProvider;
        this.storeResetProvider = storeResetProvider;
        this.storeDrainProvider = storeDrainProvider;
    }

    @Override
    public TalkFeedPresenter get() {
        return createPresenter(refreshPresenterProvider, countProvider, storeResetProvider, storeDrainProvider);
    }

    public static TalkFeedPresenter createPresenter(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider, Provider<Integer> countProvider, Provider<StoreResetUseCase> storeResetProvider, Provider<StoreDrainUseCase> storeDrainProvider) {
        // The count arrives boxed and is unboxed with intValue, so a provider returning null
        // throws NullPointerException before anything is constructed.
        return new TalkFeedPresenter(refreshPresenterProvider.get(), countProvider.get().intValue(), storeResetProvider.get(), storeDrainProvider.get());
    }

    /**
     * Stores the providers without reading them; nothing is built until get().
     */
    public static TalkFeedPresenterFactory2 create(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider, Provider<Integer> countProvider, Provider<StoreResetUseCase> storeResetProvider, Provider<StoreDrainUseCase> storeDrainProvider) {
        return new TalkFeedPresenterFactory2(refreshPresenterProvider, countProvider, storeResetProvider, storeDrainProvider);
    }
}
