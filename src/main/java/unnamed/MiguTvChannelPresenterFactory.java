/*
 * Dagger factory for MiguTvChannelPresenter that takes a channel-data provider and a
 * refresh-presenter provider. create wraps the two providers, get delegates to the static
 * provideInstance, and provideInstance reads each provider once for every presenter it constructs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * A channel navi presenter factory.
 */
public final class MiguTvChannelPresenterFactory implements Factory {
    /**
     * Providers are read on each get call, so each call builds a new presenter.
     */
    private final Provider<ChannelData> channelDataProvider;
    /**
     * When this provider is a MiguTvChannelRefreshPresenterFactory, each new presenter gets its
     * own new refresh presenter, since that factory builds one on every get.
     */
    private final Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider;

    public MiguTvChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public MiguTvChannelPresenter get() {
        return provideInstance(channelDataProvider, refreshPresenterProvider);
    }

    public static MiguTvChannelPresenter provideInstance(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider) {
        return new MiguTvChannelPresenter(channelDataProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Only wraps the providers; no presenter is built until get is called.
     */
    public static MiguTvChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider) {
        return new MiguTvChannelPresenterFactory(channelDataProvider, refreshPresenterProvider);
    }
}
