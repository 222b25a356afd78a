/*
 * Builds a ProfileVideoAdapter from a Context, an AdCardPresenter and a refresh presenter.
 * Construction and injection are two steps: the constructor takes the first two values, then
 * ProfileVideoAdapterInjector sets the presenter. It keeps nothing between calls, so every get
 * creates a new adapter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileVideoAdapterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AdCardPresenter> adCardPresenterProvider;
    private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

    @Override
    public Object get() {
        return createAdapter();
    }

    public ProfileVideoAdapterFactory(Provider<Context> contextProvider, Provider<AdCardPresenter> adCardPresenterProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        this.contextProvider = contextProvider;
        this.adCardPresenterProvider = adCardPresenterProvider;
        this.presenterProvider = presenterProvider;
    }

    public ProfileVideoAdapter createAdapter() {
        return provideAdapter(contextProvider, adCardPresenterProvider, presenterProvider);
    }

    public static ProfileVideoAdapter provideAdapter(Provider<Context> contextProvider, Provider<AdCardPresenter> adCardPresenterProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        ProfileVideoAdapter adapter = new ProfileVideoAdapter(contextProvider.get(), adCardPresenterProvider.get());
        // The presenter is set right after construction, so the returned adapter can already
        // handle footer clicks.
        ProfileVideoAdapterInjector.injectPresenter(adapter, presenterProvider.get());
        return adapter;
    }

    public static ProfileVideoAdapterFactory create(Provider<Context> contextProvider, Provider<AdCardPresenter> adCardPresenterProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        return new ProfileVideoAdapterFactory(contextProvider, adCardPresenterProvider, presenterProvider);
    }
}
