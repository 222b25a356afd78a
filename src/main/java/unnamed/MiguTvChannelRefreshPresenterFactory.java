/*
 * Dagger factory that pairs a ChannelNewsCardRefresher with a ChannelNewsCardListLoader to build
 * MiguTvChannelRefreshPresenter. create wraps the two providers, and get delegates to the static
 * provideInstance, which can also be called without a factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * Builds a new refresh presenter on each get call from the current data source and refresh
 * view.
 */
public final class MiguTvChannelRefreshPresenterFactory implements Factory {
    private final Provider<ChannelNewsCardRefresher> dataProvider;
    private final Provider<ChannelNewsCardListLoader> viewProvider;

    public MiguTvChannelRefreshPresenterFactory(Provider<ChannelNewsCardRefresher> dataProvider, Provider<ChannelNewsCardListLoader> viewProvider) {
        this.dataProvider = dataProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public MiguTvChannelRefreshPresenter get() {
        return provideInstance(dataProvider, viewProvider);
    }

    public static MiguTvChannelRefreshPresenter provideInstance(Provider<ChannelNewsCardRefresher> dataProvider, Provider<ChannelNewsCardListLoader> viewProvider) {
        // Each provider is read once per call, so the providers' own scoping decides whether
        // refresher and loader instances are shared between presenters.
        return new MiguTvChannelRefreshPresenter(dataProvider.get(),
                viewProvider.get());
    }

    public static MiguTvChannelRefreshPresenterFactory create(Provider<ChannelNewsCardRefresher> dataProvider, Provider<ChannelNewsCardListLoader> viewProvider) {
        return new MiguTvChannelRefreshPresenterFactory(dataProvider, viewProvider);
    }
}
